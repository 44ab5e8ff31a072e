/*
 * Dispatches one click to one of four behaviours chosen by kind, with target and extra cast to
 * whatever that kind needs. The behaviours are pasting an access code from the clipboard, copying
 * a quiz room's salon code, submitting report choices, or running a wrapped listener and then
 * closing a message bar. Callers must pair kind with matching target and extra types, because a
 * mismatch throws ClassCastException only when the click happens. The report branch hands off to a
 * network request whose outcome is handled by the response and error callbacks.
 */
package app.quiz;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.selderex.concourssante.n01_MainActivity;
import com.selderex.concourssante.n03_activityMode;
import com.selderex.concourssante.n05_activityQsInterface;

import org.json.JSONException;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 are explicit, and any other value runs the
     * wrapping behaviour.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                n03_activityMode mode = (n03_activityMode) target;
                TextView codeView = (TextView) extra;
                ClipboardManager clipboard = (ClipboardManager) mode.getSystemService(Context.CLIPBOARD_SERVICE);

                try {
                    // An empty clipboard makes getPrimaryClip return null, so the chained call
                    // throws and the catch shows the empty-memory message instead.
                    codeView.setText(clipboard.getPrimaryClip().getItemAt(0).getText());
                    mode.showMessage("Code d'accès est collé");
                } catch (NullPointerException e) {
                    mode.showMessage("Oups! La mémoire est vide, veuillez saisir le code d'accès ! ");
                }
                break;
            }
            case 1: {
                n05_activityQsInterface quizActivity = (n05_activityQsInterface) target;
                View anchor = (View) extra;
                ((ClipboardManager) quizActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("CodeSalon", String.valueOf(quizActivity.salonCode)));
                messages.MessageBar.make(anchor, "Code du salon est copié", -1).show();
                break;
            }
            case 2: {
                n05_activityQsInterface quizActivity = (n05_activityQsInterface) target;
                AlertDialog dialog = (AlertDialog) extra;
                if (quizActivity.reportChoices.length() > 0) {
                    try {
                        // Prepends the question's stored report and strips "null". For example, a
                        // stored "null" with choices "13" gives "13", and a stored "2" gives
                        // "213". On a JSONException the choices are sent unchanged.
                        quizActivity.reportChoices = quizActivity.currentQuestion.getString("report").replace("null", "") + quizActivity.reportChoices;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    SalonStateRequest request = new SalonStateRequest(quizActivity, n01_MainActivity.urlSqlStatement, new QuizResponseCallback(quizActivity, 0), new QuizErrorCallback(quizActivity, 1), 2);
                    Volley.newRequestQueue(quizActivity).add(request);
                }

                // Dismissed whether or not anything was selected, so confirming with no choices
                // just closes the dialog.
                dialog.dismiss();
                break;
            }
            default: {
                messages.MessageBar bar = (messages.MessageBar) target;
                ActionClickListener listener = (ActionClickListener) extra;
                // The inner listener runs with the same view before the bar is closed, so its
                // effects happen while the bar is still showing.
                listener.onClick(view);
                bar.dismissWith(1);
            }
        }
    }
}
