/*
 * Rebuilds the subdomain list from the raw domain and subdomain JSON passed in the intent, keeping
 * only rows of the clicked domain. Position i in the shown list matches index i of
 * subdomainsJsonArray, because both are appended together. The click handler uses that match to
 * find the picked row.
 */
package com.selderex.concourssante;

import app.quiz.ItemClickHandler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import compat.CompatDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the subdomains of the domain picked on the main screen and passes item clicks to
 * ItemClickHandler.
 */
public class n02_activitySubdomain extends Activity {
    public ListView subdomainsListView;
    // the rows of the picked domain
    public JSONArray subdomainsJsonArray = new JSONArray();
    public JSONObject subdomainJsonObject;
    public String selectedSubdomain, idSubdomain;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CompatDelegate.defaultNightMode == 2) {
            setTheme(R.style.AppTheme_ScreenDark);
        } else {
            setTheme(R.style.AppTheme_Screen);
        }
        setContentView(R.layout.activity_subdomain);
        subdomainsListView = findViewById(R.id.id_subdomains_list);

        // This is the domain string from the main screen; rows are compared with equals, so the
        // match is exact and case-sensitive.
        String domain = getIntent().getStringExtra("extra_domainClicked");
        ArrayList<String> subdomains = new ArrayList<>();
        try {
            // A missing extra or malformed JSON throws JSONException, which leaves the list empty
            // or holding only the rows read before the error.
            JSONArray rows = new JSONArray(getIntent().getStringExtra("extra_jsonResponseDomainSubdomain"));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // a domain without subdomains has one row with a null subdomain
                if (row.getString("domain").equals(domain) && !row.isNull("subdomain")) {
                    subdomainsJsonArray.put(row);
                    subdomains.add(row.getString("subdomain"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter receives the names collected so far, even after a parse error.
        subdomainsListView.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, subdomains));
        subdomainsListView.setOnItemClickListener(new ItemClickHandler(this, 1));
    }
}
