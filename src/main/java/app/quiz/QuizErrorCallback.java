/*
 * Reports a failed Volley request to the player as a toast asking them to check the connection or
 * restart the app. caseId is stored, but both branches show the same message, so every instance
 * behaves alike.
 */
package app.quiz;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.selderex.concourssante.n05_activityQsInterface;

public final class QuizErrorCallback implements Response.ErrorListener {
    public final int caseId;
    public final n05_activityQsInterface quizActivity;

    public QuizErrorCallback(n05_activityQsInterface quizActivity, int caseId) {
        this.caseId = caseId;
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String serverError = "Un problème est survenu lors de la communication avec le serveur !\n- Veuillez activer/réactiver votre connexion internet.\n- Ou redémarrer l'application";
        switch (this.caseId) {
            case 0: {
                this.quizActivity.showToast(serverError);
                return;
            }
            default: {
                this.quizActivity.showToast(serverError);
                return;
            }
        }
    }
}
