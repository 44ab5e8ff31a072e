/*
 * Handles list taps on three screens, picked by variant, and opens the next screen with intent
 * extras. Variant 0 forwards the domain JSON, the tapped domain, the shown question count and a
 * night mode flag to the subdomain screen. Variant 1 looks up the tapped subdomain's id in the
 * JSON array and opens the mode screen with it. Any other variant turns the tapped row into a
 * starting question index and opens the question screen. Each variant stores its choice in fields
 * of the host before starting the next activity.
 */
package app.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderex.concourssante.n01_MainActivity;
import com.selderex.concourssante.n02_activitySubdomain;
import com.selderex.concourssante.n03_activityMode;
import com.selderex.concourssante.n04_activityQsSeries;
import com.selderex.concourssante.n05_activityQsInterface;

import compat.CompatDelegate;

import org.json.JSONException;

public final class ItemClickHandler implements AdapterView.OnItemClickListener
{
    /**
     * Must match the host type: 0 for n01_MainActivity, 1 for n02_activitySubdomain and anything
     * else for n04_activityQsSeries, or the cast in onItemClick throws ClassCastException.
     */
    public final int variant;

    public final Activity host;

    /** host will be "n01_MainActivity", "n02_activitySubdomain" or "n04_activityQsSeries" */
    public ItemClickHandler(Activity host, int variant)
    {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Intent intent;

        switch (variant)
        {
            case 0:
                n01_MainActivity mainActivity = (n01_MainActivity) host;

                intent = new Intent(mainActivity, n02_activitySubdomain.class);
                intent.putExtra("extra_jsonResponseDomainSubdomain", mainActivity.jsonResponseDomainSubdomain);
                intent.putExtra("extra_domainClicked", (String) mainActivity.domainsListView.getItemAtPosition(position));
                // The count is passed as the text currently on screen, trimmed, not as a number.
                intent.putExtra("extra_allQsCount", mainActivity.qsCountTextView.getText().toString().trim());

                // The night mode extra is added only when defaultNightMode is 2; otherwise it is
                // simply absent.
                if(CompatDelegate.defaultNightMode == 2)
                    intent.putExtra("extra_isNightMode", true);

                mainActivity.startActivity(intent);
            break;
            case 1:
                n02_activitySubdomain subdomainActivity = (n02_activitySubdomain) host;
                subdomainActivity.selectedSubdomain = (String) subdomainActivity.subdomainsListView.getItemAtPosition(position);

                try {
                    // Linear search for the first entry whose subdomain equals the tapped text; if
                    // none matches, idSubdomain keeps its earlier value and subdomainJsonObject is
                    // left on the last entry checked.
                    for(int j = 0; j <  subdomainActivity.subdomainsJsonArray.length(); j++)
                    {
                        subdomainActivity.subdomainJsonObject = subdomainActivity.subdomainsJsonArray.getJSONObject(j);
                        if(subdomainActivity.subdomainJsonObject.getString("subdomain").equals(subdomainActivity.selectedSubdomain))
                        {
                            subdomainActivity.idSubdomain = subdomainActivity.subdomainJsonObject.getString("id_subdomain");
                            break;
                        }
                    }

                    intent = new Intent(subdomainActivity, n03_activityMode.class);
                    intent.putExtra("extra_ID_subDomain", subdomainActivity.idSubdomain);
                    subdomainActivity.startActivity(intent);
                } catch (JSONException e) { e.printStackTrace(); }
            break;
            default:
                n04_activityQsSeries seriesActivity = (n04_activityQsSeries) host;
                // Each row stands for a series of 20 questions. Example: position 2 gives a first
                // index of 40.
                seriesActivity.firstQuestionIndex = position * 20;
                intent = new Intent(seriesActivity, n05_activityQsInterface.class);

                // The incoming extras are copied first, so the new series start and the non-salon
                // flag overwrite any keys of the same name.
                Bundle extrasReceived = seriesActivity.getIntent().getExtras();
                if (extrasReceived != null)
                    intent.putExtras(extrasReceived);

                intent.putExtra("extra_serieBegining", seriesActivity.firstQuestionIndex);
                intent.putExtra("extra_isSalon", false);

                seriesActivity.startActivity(intent);
        }
    }
}
