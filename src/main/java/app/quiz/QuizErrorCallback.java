package app.quiz;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.selderex.concourssante.n05_activityQsInterface;

public final class QuizErrorCallback implements Response.ErrorListener {
    public final int caseId;
    public final n05_activityQsInterface quizActivity;

    public QuizErrorCallback(n05_activityQsInterface quizActivity, int i) {
        this.caseId = i;
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = "Un problème est survenu lors de la communication avec le serveur !\n- Veuillez activer/réactiver votre connexion internet.\n- Ou redémarrer l'application";
        switch (this.caseId) {
            case 0: {
                this.quizActivity.showToast(str);
                return;
            }
            default: {
                this.quizActivity.showToast(str);
                return;
            }
        }
    }
}
