/*
 * Handles Volley replies for two requests chosen by caseId. Case 0 follows a question report and
 * tells the player the outcome. Any other case stores salon results in the activity's
 * salonResults, which QuizButtonListener scans for the players' answers.
 */
package app.quiz;

import com.android.volley.Response;

import com.selderex.concourssante.n05_activityQsInterface;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public final class QuizResponseCallback implements Response.Listener<String> {
    public final int caseId;
    public final n05_activityQsInterface quizActivity;

    public QuizResponseCallback(n05_activityQsInterface quizActivity, int caseId) {
        this.caseId = caseId;
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onResponse(String response) {
        String empty = "";
        String failure = "Erreur ! rapport non envoyé\nVeuillez réessayer plus tard !";
        String success = "Votre rapport sur la question est envoyé, et sera traité dans les plus brefs délais \nMerci";
        switch (this.caseId) {
            case 0: {
                // Success means the lowercased reply contains good; either way reportChoices is
                // emptied, so the next report starts with no reasons.
                String lowerCase = response.toLowerCase(Locale.ROOT);
                if (!lowerCase.contains("good")) {
                    this.quizActivity.showToast(failure);
                    this.quizActivity.reportChoices = empty;
                    return;
                }
                this.quizActivity.showToast(success);
                this.quizActivity.reportChoices = empty;
                return;
            }
            default:
                try {
                    // A reply of exactly [] keeps the previous salonResults, and so does a reply
                    // that is not a JSON array.
                    if (!response.equals("[]")) {
                        this.quizActivity.salonResults = new JSONArray(response);
                        return;
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
