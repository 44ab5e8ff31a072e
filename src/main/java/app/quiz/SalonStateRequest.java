/*
 * Builds Volley POST requests whose body is one SQL statement with up to two values, chosen by
 * caseId and filled from the quiz activity's current fields. Case 0 loads every player row of this
 * salon joined with their answers, case 1 looks up this player's id_saloniste, case 2 stores the
 * report reasons on the current question, and any other case marks the player finished with the
 * timer text. Volley calls getParams when it builds the body, so the values are read then, not at
 * construction.
 */
package app.quiz;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.selderex.concourssante.n05_activityQsInterface;

import java.util.HashMap;

import org.json.JSONException;

public final class SalonStateRequest extends StringRequest {
    public final int caseId;
    public final n05_activityQsInterface quiz;

    public SalonStateRequest(n05_activityQsInterface quizActivity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int caseId) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.caseId = caseId;
        this.quiz = quizActivity;
    }

    // The server runs the SQL statement sent under the "sql" key, with its values under "p1", "p2", ...
    @Override
    public final HashMap getParams() {
        HashMap params = new HashMap();
        String key = "sql";
        // Nested tests send 0, 1 and 2 to their own statements; every other value, including the 3
        // sent by QuizButtonListener, reaches the finish update.
        if (caseId != 0) {
            if (caseId != 1) {
                if (caseId != 2) {
                    StringBuilder finishQuery = new StringBuilder();
                    finishQuery.append("UPDATE `cs_tbl_salon` SET `finished`= 'yes',`time`= ?");
                    finishQuery.append(" WHERE id_saloniste = ?");
                    params.put(key, finishQuery.toString());
                    params.put("p1", quiz.timer.getText().toString());
                    // If salonisteId is still null, String.valueOf sends the text null as p2.
                    params.put("p2", String.valueOf(quiz.salonisteId));
                    return params;
                }
                StringBuilder reportQuery = new StringBuilder();
                reportQuery.append("UPDATE `cs_tbl_qs` SET `report`= ?");
                // Surrounding spaces are trimmed from the collected reasons before they are sent.
                params.put("p1", quiz.reportChoices.trim());
                reportQuery.append(" WHERE id_qs = ?");
                // If the current question lacks id_qs, the map is returned with p1 only and no sql
                // key.
                try {
                    params.put("p2", quiz.currentQuestion.getString("id_qs"));
                    params.put(key, reportQuery.toString());
                    return params;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return params;
                }
            } else {
                StringBuilder idQuery = new StringBuilder();
                idQuery.append("SELECT `id_saloniste` FROM `cs_tbl_salon` WHERE `pseudo`= ?");
                params.put("p1", String.valueOf(quiz.pseudo));
                idQuery.append(" AND `salonCode` = ?");
                params.put("p2", String.valueOf(quiz.salonCode));
                params.put(key, idQuery.toString());
                return params;
            }
        } else {
            StringBuilder salonQuery = new StringBuilder();
            salonQuery.append("SELECT cs_tbl_salon.id_saloniste, cs_tbl_salon.salonCode, ");
            // The LEFT JOIN keeps players who have no answers, giving them one row with null
            // answer columns; ORDER BY keeps each player's rows together.
            salonQuery.append("`id_subdomain`, `serieSalon`, `pseudo`, `finished`, `time`, `id_answer`, `id_qs`, `choose1`, `choose2`, `choose3`, `choose4`, `choose5` FROM  cs_tbl_salon LEFT JOIN  cs_tbl_salonAnswers ON  cs_tbl_salon.id_saloniste = cs_tbl_salonAnswers.id_saloniste WHERE cs_tbl_salon.salonCode = ?");
            params.put("p1", String.valueOf(quiz.salonCode));
            salonQuery.append(" ORDER BY cs_tbl_salon.id_saloniste ");
            params.put(key, salonQuery.toString());
            return params;
        }
    }
}
