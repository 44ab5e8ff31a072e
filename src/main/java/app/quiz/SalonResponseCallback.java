/*
 * Handles replies for both question loading and salon lookup, with kind choosing both the error
 * message and what is done with a response. For kind 1, the reply is the salon table rows for the
 * typed code: it copies the salon's sub-domain and series into the mode activity, registers this
 * participant with an insert and opens the quiz screen. Any other kind stores the reply as the
 * static question bank, then either shows an empty-bank notice or lets the mode screen continue
 * through onQuestionsLoaded.
 */
package app.quiz;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.selderex.concourssante.n01_MainActivity;
import com.selderex.concourssante.n03_activityMode;
import com.selderex.concourssante.n05_activityQsInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SalonResponseCallback implements Response.ErrorListener, Response.Listener<String> {
    public final int kind;
    public final n03_activityMode activity;

    public SalonResponseCallback(n03_activityMode activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kinds 2 and 4 tell the user to check the connection; kind 0 and any other kind only show
        // short coded messages.
        switch (kind) {
            case 0:
                activity.showMessage("[05] Request didn't work ");
                return;
            case 2:
                activity.showMessage("Un problème est survenu lors de la communication avec le serveur !\n- Veuillez activer/réactiver votre connexion internet.\n- Ou redémarrer l'application");
                return;
            case 4:
                activity.showMessage("Un problème est survenu lors de la communication avec le serveur !\n- Veuillez activer/réactiver votre connexion internet.\n- Ou redémarrer l'application \n- Ou mettre à jour l'application \n- Si le problème persiste, veuillez contacter le développeur.");
                return;
            default:
                activity.showMessage("[01] Request didn't work ");
        }
    }

    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 1: {
                try {
                    // A reply of exactly "[]" means no rows and skips straight to the
                    // salon-does-not-exist message.
                    if (!response.equals("[]")) {
                        activity.salons = new JSONArray(response);
                        for (int i = 0; activity.salons.length() > i; i++) {
                            JSONObject salon = activity.salons.getJSONObject(i);
                            // Codes compare ignoring case, so a typed "457qk" finds "457QK". If no
                            // row matches, idSubdomain and serieSalon keep their earlier values.
                            if (salon.getString("salonCode").equalsIgnoreCase(String.valueOf(activity.salonCode))) {
                                activity.idSubdomain = salon.getString("id_subdomain");
                                activity.serieSalon = salon.getString("serieSalon");
                                break;
                            }
                        }

                        // Posts the same insert as salon creation, so the joiner gets a row under
                        // this code with the salon's series. The quiz opens without waiting for
                        // that insert.
                        SalonRequest request = new SalonRequest(activity, n01_MainActivity.urlSqlStatement, new network.RetryPolicy(5), new SalonResponseCallback(activity, 0), 2);
                        Volley.newRequestQueue(activity).add(request);
                        Intent intent = new Intent(activity, n05_activityQsInterface.class);
                        intent.putExtra("extra_isSalon", true);
                        intent.putExtra("extra_pseudo", activity.pseudo);
                        intent.putExtra("extra_salonCode", activity.salonCode);
                        intent.putExtra("extra_ID_subDomain", activity.idSubdomain);
                        intent.putExtra("extra_serieSalon", activity.serieSalon);
                        intent.putExtra("extra_responseOfAllQsOfSubdomain", n03_activityMode.allQuestionsResponse);
                        activity.startActivity(intent);
                        return;
                    }

                    activity.showMessage("Le salon portant le code : [" + activity.salonCode + "], n'existe pas. \nVeuillez verifiez le code d'accés au salon ! \nou \ncréer un nouveau salon. ");
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.showMessage("Oups! Erreur [3]");
                } catch (NullPointerException e) {
                    activity.showMessage("Oups! Erreur [3]");
                    activity.showJoinDialog();
                }
                return;
            }
            default: {
                // Stored even when it is "[]", so callers that check for null will not request the
                // bank again.
                n03_activityMode.allQuestionsResponse = response;
                if (response.equals("[]")) {
                    n03_activityMode.loadingView.setVisibility(View.GONE);
                    messages.MessageBar.make(activity.findViewById(android.R.id.content), "La banque des questions sera bientôt ajouté ! Merci pour votre comprehension", 0).show();
                } else {
                    n03_activityMode.onQuestionsLoaded(activity);
                }
            }
        }
    }
}
