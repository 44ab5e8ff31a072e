/*
 * Parses the JSON array of domain and subdomain rows and collects each distinct domain name into
 * the shared list. It then binds the main screen's domain list view and its click handler. The raw
 * response is also kept on the activity, so the subdomain screen can filter the same rows later.
 */
package callbacks;

import android.util.Log;

import app.quiz.ItemClickHandler;

import com.android.volley.Response;
import com.selderex.concourssante.n01_MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** Kind 10: the domains and subdomains rows; each domain is listed once. */
public final class ResponseCallback implements Response.Listener<String> {
    public final n01_MainActivity activity;
    public final int kind;
    public final ArrayList<String> list;

    public ResponseCallback(n01_MainActivity activity, int kind, ArrayList<String> list) {
        this.activity = activity;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void onResponse(String response) {
        // The raw text is stored before parsing, so it is kept even when parsing fails.
        activity.jsonResponseDomainSubdomain = response;
        try {
            JSONArray rows = new JSONArray(response);
            for (int i = 0; i < rows.length(); i++) {
                String domain = rows.getJSONObject(i).getString("domain");
                // contains is a linear scan, so a domain repeated across many subdomain rows is
                // added only once, at its first position.
                if (!list.contains(domain)) {
                    list.add(domain);
                }
            }
        } catch (JSONException e) {
            // A parse error stops the loop, but the domains added before the bad row stay in the
            // list.
            Log.e("ResponseCallback", kind + ": " + response, e);
        }
        // The adapter and click handler are set whether or not parsing succeeded.
        activity.domainsListView.setAdapter(activity.domainsAdapter);
        activity.domainsListView.setOnItemClickListener(new ItemClickHandler(activity, 0));
    }
}
