/*
 * Sends a POST whose form values Volley reads from the mode activity when it asks for the body,
 * not when the request is built, so fields set just before queueing are the ones sent.
 */
package app.quiz;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.selderex.concourssante.n03_activityMode;

import java.util.HashMap;

public final class SalonRequest extends StringRequest {
    /**
     * 0 loads every question of the sub-domain, 1 counts them, 2 inserts a participant row, and
     * any other value (3 in use) reads a salon with its answers.
     */
    public final int kind;
    public final n03_activityMode activity;

    public SalonRequest(n03_activityMode activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int kind) {
        super(Request.Method.POST, url, listener, errorListener);
        this.kind = kind;
        this.activity = activity;
    }

    // Each kind posts a different SQL statement to the server, its values as p1, p2, ...
    @Override
    public final HashMap getParams() {
        HashMap params = new HashMap();
        switch (kind) {
            case 0:
                params.put("sql", "SELECT id_qs, domain, subdomain, question, answer1, answer2 , answer3 , answer4, answer5, source, choose1, choose2, choose3, choose4, choose5, report\nFROM cs_tbl_subdomains\nJOIN cs_tbl_qs ON cs_tbl_subdomains.id_subdomain = cs_tbl_qs.id_subdomain\nJOIN cs_tbl_domains ON cs_tbl_domains.id = cs_tbl_subdomains.id\nWHERE cs_tbl_qs.id_subdomain = ?");
                params.put("p1", String.valueOf(activity.idSubdomain));
                return params;
            case 1:
                params.put("sql", "SELECT COUNT(id_subdomain) as COUNT FROM `cs_tbl_qs` WHERE id_subdomain = ?");
                params.put("p1", String.valueOf(activity.idSubdomain));
                return params;
            case 2:
                // finished starts as 'no' and time as '00:00' for each new row, and both creators
                // and joiners post this insert, so every participant gets their own row under the
                // same salonCode.
                params.put("sql", "INSERT INTO `cs_tbl_salon`(`salonCode`, `id_subdomain`, `serieSalon`, `pseudo`, `finished`, `time`) VALUES (?, ?, ?, ?, 'no', '00:00')");
                params.put("p1", String.valueOf(activity.salonCode));
                params.put("p2", String.valueOf(activity.idSubdomain));
                params.put("p3", activity.serieSalon);
                params.put("p4", activity.pseudo);
                return params;
            default:
                // The LEFT JOIN keeps participants who have no answers yet, with their answer
                // columns coming back null. Rows are ordered by id_saloniste, so one participant's
                // rows sit together.
                params.put("sql", "SELECT cs_tbl_salon.id_saloniste, cs_tbl_salon.salonCode, `id_subdomain`, `serieSalon`, `pseudo`, `finished`, `time`, `id_answer`, `id_qs`, `choose1`, `choose2`, `choose3`, `choose4`, `choose5` FROM  cs_tbl_salon LEFT JOIN  cs_tbl_salonAnswers ON  cs_tbl_salon.id_saloniste = cs_tbl_salonAnswers.id_saloniste WHERE cs_tbl_salon.salonCode = ? ORDER BY cs_tbl_salon.id_saloniste ");
                params.put("p1", String.valueOf(activity.salonCode));
                return params;
        }
    }
}
