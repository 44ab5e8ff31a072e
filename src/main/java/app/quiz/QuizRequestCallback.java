/*
 * Receives both replies and errors of Volley requests, with caseId matching the request that was
 * sent. Case 0 reads the player's id_saloniste, case 2 follows the salon finish update, case 4
 * follows an answer save, and the others only check for success. A reply counts as success when,
 * lowercased, it contains good anywhere, e.g. Good or GOOD.
 */
package app.quiz;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.selderex.concourssante.n05_activityQsInterface;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public final class QuizRequestCallback implements Response.Listener<String>, Response.ErrorListener {
    public final int caseId;
    public final n05_activityQsInterface quizActivity;

    public QuizRequestCallback(n05_activityQsInterface quizActivity, int caseId) {
        this.caseId = caseId;
        this.quizActivity = quizActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String serverError = "Un problème est survenu lors de la communication avec le serveur !\n- Veuillez activer/réactiver votre connexion internet.\n- Ou redémarrer l'application";
        switch (this.caseId) {
            case 1: {
                this.quizActivity.showToast("[06] Request didn't work ");
                return;
            }
            case 3: {
                this.quizActivity.showToast(serverError);
                return;
            }
            case 5: {
                this.quizActivity.showToast("[03] Request didn't work ");
                return;
            }
            default: {
                this.quizActivity.showToast("[04] Request didn't work");
                return;
            }
        }
    }

    @Override
    public void onResponse(String response) {
        String failure = "oups ! #01";
        String good = "good";
        switch (this.caseId) {
            case 0: {
                try {
                    // Takes id_saloniste from the first object of the reply array; an empty array
                    // or a missing key throws JSONException, leaving salonisteId unchanged and
                    // showing the failure toast.
                    this.quizActivity.salonisteId = new JSONArray(response).getJSONObject(0).getString("id_saloniste");
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.quizActivity.showToast(failure);
                    return;
                }
            }
            case 2: {
                if (!response.toLowerCase(Locale.ROOT).contains(good)) {
                    this.quizActivity.showToast(failure);
                }
                // Results are reloaded whether or not the update succeeded.
                this.quizActivity.loadSalonResults();
                return;
            }
            case 4: {
                // Only this case sets answersSaved, which keeps QuizButtonListener's save loop
                // from running on later taps.
                if (response.toLowerCase(Locale.ROOT).contains(good)) {
                    this.quizActivity.answersSaved = true;
                    return;
                } else {
                    this.quizActivity.showToast("oups ! #00");
                    return;
                }
            }
            default: {
                if (!response.toLowerCase(Locale.ROOT).contains(good)) {
                    this.quizActivity.showToast(failure);
                    return;
                }
                return;
            }
        }
    }
}
