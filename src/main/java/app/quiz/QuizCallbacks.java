/*
 * Acts as a Volley success listener, a Volley error listener and a task completion listener for
 * the main activity, with variant picking the job each instance does. The default completion
 * variant copies the server URLs from a fetched document into instance and static fields of the
 * activity. It then queues three requests: ad ids answered by variant 5, the question count
 * answered by variant 4, and the domain list with variant 1 for errors. Variant 2 shows two
 * messages from another document. Since the requests are built after the copy, a failed or missing
 * document leaves them using whatever URLs the fields already held.
 */
package app.quiz;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import callbacks.ResponseCallback;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.selderex.concourssante.R;
import com.selderex.concourssante.n01_MainActivity;

import documents.Document;
import errors.ErrorCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tasks.CompletionListener;
import tasks.TaskResult;

public final class QuizCallbacks implements Response.ErrorListener, CompletionListener, Response.Listener<String>
{
    /**
     * Each method reads variant its own way: onErrorResponse tells 0 from the rest, onComplete 2
     * from the rest and onResponse 4 from the rest, so one instance is made for each role.
     */
    public final int variant;
    public final n01_MainActivity activity;

    /** owner will be "n01_MainActivity" */
    public QuizCallbacks(n01_MainActivity activity, int variant)
    {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {

        switch (variant)
        {
            // Variant 0 errors only show a toast, which is shown even while the activity is
            // closing.
            case 0:
                Toast.makeText(activity, "veuillez vérifier votre connexion Internet",Toast.LENGTH_LONG).show();
            break;
            default:
                // The dialog is skipped when the activity is finishing or destroyed, so it is
                // never shown on a window that is going away.
                if(!activity.isFinishing() && !activity.isDestroyed())
                {
                    n01_MainActivity.showMessageDialog("#01) Oups !", "Un problème est survenu lors de la communication avec le serveur !" +
                            "\n \n- Veuillez activer/réactiver votre connexion internet (*3 / WIFI)." +
                            "\n- Ou redémarrer l'application " +
                            "\n- Ou mettre à jour l'application " +
                            "\n \n Si le problème persiste, veuillez contacter le développeur de l'application.", false, activity);
                }
                return;
        }
    }


    @Override
    public void onComplete(TaskResult task)
    {

        switch(variant)
        {
            case 2: // "Firebase Firestore" Listener (doc_msgs)
                if (task.isSuccessful())
                {
                    Document documentSnapshot = (Document) task.getResult();
                    // A null content means the document does not exist, and then only a log line
                    // is written.
                    if (documentSnapshot.content != null)
                    {
                        if(!activity.isFinishing() && !activity.isDestroyed())
                        {
                            // Both messages are shown one after the other; each title and text key
                            // must be present, because toString on a missing value throws
                            // NullPointerException.
                            n01_MainActivity.showMessageDialog(("" + documentSnapshot.getData().get("msg01title").toString().trim()), (""+ documentSnapshot.getData().get("msg01").toString().trim()), (Boolean) documentSnapshot.getData().get("isMsg01fixed"), activity);
                            Log.d("myFirestore", "msg01 value: " + documentSnapshot.getData().get("msg01"));

                            n01_MainActivity.showMessageDialog(("" + documentSnapshot.getData().get("msg02title").toString().trim()), (""+ documentSnapshot.getData().get("msg02").toString().trim()), (Boolean) documentSnapshot.getData().get("isMsg02fixed"), activity);
                            Log.d("myFirestore", "msg02 value: " + documentSnapshot.getData().get("msg02"));
                        }
                    }
                    else
                    {
                        Log.d("myFirestore", "No such document (doc_msgs)");
                    }
                }
                else
                {
                    Log.d("myFirestore", "(doc_msgs) Get failed with ", task.getException());
                }
            return;

            default: // "Firebase Firestore" Listener (doc_urlsPHP)
                if (task.isSuccessful())
                {
                    Document documentSnapshot = (Document) task.getResult();
                    if (documentSnapshot.content != null)
                    {
                        // Some URLs go to instance fields of the activity and others to static
                        // fields of n01_MainActivity; either way they must be set before the
                        // requests below read them.
                        activity.urlSelectAllDomainsSubdomains = documentSnapshot.getData().get("urlSelectAllDomainsSubdomains").toString().trim();
                        Log.d("myFirestore", "urlSelectAllDomainsSubdomains value: " + documentSnapshot.getData().get("urlSelectAllDomainsSubdomains"));

                        n01_MainActivity.urlQsCount = documentSnapshot.getData().get("urlQsCount").toString().trim();
                        Log.d("myFirestore", "urlQsCount value: " + documentSnapshot.getData().get("urlQsCount"));


                        activity.urlSelectIdAds = documentSnapshot.getData().get("urlSelectIdAds").toString().trim();
                        Log.d("myFirestore", "urlSelectIdAds value: " + documentSnapshot.getData().get("urlSelectIdAds"));

                        n01_MainActivity.urlSelectSalonTbl = documentSnapshot.getData().get("urlSelectSalonTbl").toString().trim();
                        Log.d("myFirestore", "urlSelectSalonTbl value: " + documentSnapshot.getData().get("urlSelectSalonTbl"));

                        n01_MainActivity.urlSelectQSinfo = documentSnapshot.getData().get("urlSelectQSinfo").toString().trim();
                        Log.d("myFirestore", "urlSelectQSinfo value: " + documentSnapshot.getData().get("urlSelectQSinfo"));

                        n01_MainActivity.urlSqlStatement = documentSnapshot.getData().get("urlSqlStatement").toString().trim();
                        Log.d("myFirestore", "urlSqlStatement value: " + documentSnapshot.getData().get("urlSqlStatement"));

                        n01_MainActivity.urlSelectIDsaloniste = documentSnapshot.getData().get("urlSelectIDsaloniste").toString().trim();
                        Log.d("myFirestore", "urlSelectIDsaloniste value: " + documentSnapshot.getData().get("urlSelectIDsaloniste"));
                    }
                    else
                    {
                        Log.d("myFirestore", "No such document (doc_urlsPHP)");
                    }
                }
                else
                {
                    Log.d("myFirestore", "(doc_urlsPHP) Get failed :", task.getException());
                }


                // 1 - Request IDs ads (MySQL Database --table:cs_tbl_IdAds--)
                final QueryRequest queryIdsAds = new QueryRequest(Request.Method.POST, activity.urlSelectIdAds, new QuizCallbacks(activity, 5), new QuizCallbacks(activity, 0), 2);
                // Queued even when the get failed or the document was missing; each of the three
                // requests makes its own new request queue.
                Volley.newRequestQueue(activity).add(queryIdsAds);


                // 2 - Request number of questions (MySQL Database --table:cs_tbl_qs--)
                QueryRequest aQuizzesCount = new QueryRequest(Request.Method.POST, n01_MainActivity.urlQsCount, new QuizCallbacks(activity, 4), new ErrorCallback(3), 0);
                // Type 0 picks the count query; its reply goes to variant 4 and its errors to
                // ErrorCallback(3).
                Volley.newRequestQueue(activity).add(aQuizzesCount);

                // 3- Request domains and subdomains list (MySQL Database --table:cs_tbl_domains JOIN cs_tbl_subdomains--)
                ArrayList<String> domainsList = new ArrayList<>();
                // domainsList is handed to both the adapter and ResponseCallback, so the two share
                // one list, and the adapter exists before the request is sent.
                activity.domainsAdapter = new ArrayAdapter<String>(activity, R.layout.support_simple_spinner_dropdown_item, domainsList);

                QueryRequest aDomainsList = new QueryRequest(Request.Method.POST, activity.urlSelectAllDomainsSubdomains, new ResponseCallback(activity, 10, domainsList), new QuizCallbacks(activity, 1), 1);
                // Errors here use variant 1, the dialog, while errors on the ad id request only
                // show a toast.
                Volley.newRequestQueue(activity).add(aDomainsList);
        }
    }


    @Override
    public void onResponse(String jsonResponse)
    {

        switch (variant)
        {
            case 4: // Get the questions count
                try
                {
                    // Expects an array whose first object holds COUNT as a string; a count of "0"
                    // leaves the text unchanged, and bad JSON only prints a stack trace.
                    JSONArray jsonArray = new JSONArray(jsonResponse);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if(!jsonObject.getString("COUNT").equals("0"))
                        activity.qsCountTextView.setText("- Note: la base de données de l'application ' Concours santé ' comporte, à ce moment " + jsonObject.getString("COUNT") +" questions.");
                } catch (JSONException e) { e.printStackTrace(); }
            break;


            default: // Get IDs ads
                try
                {
                    // An empty array is recognized only by this exact text, and then nothing is
                    // parsed.
                    if (jsonResponse.equals("[]")) // check if we got an empty "JSONArray"
                        Toast.makeText(activity, "[#2] Veuillez Redémarrer l'application SVP !", Toast.LENGTH_SHORT).show();
                    else
                    {
                        activity.idAdsJsonArray = new JSONArray(jsonResponse);
                        JSONObject jsonObject = activity.idAdsJsonArray.getJSONObject(0);

                        for (int i = 0; i < activity.idAdsJsonArray.length(); i++)
                        {
                            jsonObject = activity.idAdsJsonArray.getJSONObject(i);
                            // The scan stops at the first row whose appName, lower-cased and
                            // trimmed, differs from the expected name, so the matching rows must
                            // come first in the response.
                            if (jsonObject.getString("appName").toLowerCase().trim().equals("concours santé"))
                            {
                                // adType is compared ignoring case, and a later interstitial1 row
                                // overwrites an earlier one.
                                if (jsonObject.getString("adType").trim().equalsIgnoreCase("interstitial1"))
                                    n01_MainActivity.interstitialAdId = jsonObject.getString("Ad_id").trim();

                                // showBanners and showInAppReview are only ever set to false here,
                                // never back to true.
                                if (jsonObject.getString("adType").trim().equalsIgnoreCase("showBanners") && jsonObject.getString("Ad_id").trim().equalsIgnoreCase("false"))
                                    n01_MainActivity.showBanners = false;

                                if (jsonObject.getString("adType").trim().equalsIgnoreCase("bannerOnQS"))
                                    jsonObject.getString("Ad_id").trim().equalsIgnoreCase("false");

                                if(jsonObject.getString("adType").trim().equalsIgnoreCase("showInAppUpdate"))
                                    jsonObject.getString("Ad_id").trim().equalsIgnoreCase("false");

                                if (jsonObject.getString("adType").trim().equalsIgnoreCase("bannerOnQSTop"))
                                    jsonObject.getString("Ad_id").trim().equalsIgnoreCase("false");

                                if (jsonObject.getString("adType").trim().equalsIgnoreCase("showInAppReview") && jsonObject.getString("Ad_id").trim().equalsIgnoreCase("false"))
                                {
                                    n01_MainActivity.showInAppReview = false;
                                }
                            } else break;
                        }
                    }
                } catch (JSONException e) { e.printStackTrace(); }
        }
    }
}
