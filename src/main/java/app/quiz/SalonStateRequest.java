package app.quiz;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.selderex.concourssante.n05_activityQsInterface;

import java.util.HashMap;

import org.json.JSONException;

public final class SalonStateRequest extends StringRequest {
    public final int caseId;
    public final n05_activityQsInterface quizActivity;

    public SalonStateRequest(n05_activityQsInterface quizActivity, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener, int i) {
        super(Request.Method.POST, str, responseListener, errorListener);
        this.caseId = i;
        this.quizActivity = quizActivity;
    }

    // The server runs the SQL statement sent under the "sql" key, with its values under "p1", "p2", ...
    @Override
    public final HashMap getParams() {
        HashMap hashMap = new HashMap();
        String key = "sql";
        int i = this.caseId;
        n05_activityQsInterface quiz = this.quizActivity;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    StringBuilder finishQuery = new StringBuilder();
                    finishQuery.append("UPDATE `cs_tbl_salon` SET `finished`= 'yes',`time`= ?");
                    finishQuery.append(" WHERE id_saloniste = ?");
                    hashMap.put(key, finishQuery.toString());
                    hashMap.put("p1", quiz.timer.getText().toString());
                    hashMap.put("p2", String.valueOf(quiz.salonisteId));
                    return hashMap;
                }
                StringBuilder reportQuery = new StringBuilder();
                reportQuery.append("UPDATE `cs_tbl_qs` SET `report`= ?");
                hashMap.put("p1", quiz.reportChoices.trim());
                reportQuery.append(" WHERE id_qs = ?");
                try {
                    hashMap.put("p2", quiz.currentQuestion.getString("id_qs"));
                    hashMap.put(key, reportQuery.toString());
                    return hashMap;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return hashMap;
                }
            } else {
                StringBuilder idQuery = new StringBuilder();
                idQuery.append("SELECT `id_saloniste` FROM `cs_tbl_salon` WHERE `pseudo`= ?");
                hashMap.put("p1", String.valueOf(quiz.pseudo));
                idQuery.append(" AND `salonCode` = ?");
                hashMap.put("p2", String.valueOf(quiz.salonCode));
                hashMap.put(key, idQuery.toString());
                return hashMap;
            }
        } else {
            StringBuilder salonQuery = new StringBuilder();
            salonQuery.append("SELECT cs_tbl_salon.id_saloniste, cs_tbl_salon.salonCode, ");
            salonQuery.append("`id_subdomain`, `serieSalon`, `pseudo`, `finished`, `time`, `id_answer`, `id_qs`, `choose1`, `choose2`, `choose3`, `choose4`, `choose5` FROM  cs_tbl_salon LEFT JOIN  cs_tbl_salonAnswers ON  cs_tbl_salon.id_saloniste = cs_tbl_salonAnswers.id_saloniste WHERE cs_tbl_salon.salonCode = ?");
            hashMap.put("p1", String.valueOf(quiz.salonCode));
            salonQuery.append(" ORDER BY cs_tbl_salon.id_saloniste ");
            hashMap.put(key, salonQuery.toString());
            return hashMap;
        }
    }
}
