/*
 * Drives the salon dialogs, with action fixing the step. Action 3, handled by the default branch,
 * shows the create-or-join choice; action 0 reacts to that choice; action 1 registers a newly
 * created salon and opens the quiz; action 2 looks a salon up by code before joining. Every step
 * reads and writes the shared fields of the mode activity (salonCode, pseudo, serieSalon,
 * idSubdomain), so each assumes the earlier dialogs have filled them. Network calls go through
 * SalonRequest, with SalonResponseCallback handling the lookup result and the errors.
 */
package app.quiz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.selderex.concourssante.R;
import com.selderex.concourssante.n01_MainActivity;
import com.selderex.concourssante.n03_activityMode;
import com.selderex.concourssante.n05_activityQsInterface;

public final class SalonDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final n03_activityMode activity;

    public SalonDialogListener(n03_activityMode activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0: {
                // which is the tapped row of the choice list: 0 creates a salon, 1 opens the join
                // dialog, and any other value does nothing.
                if (which == 0) {
                    try {
                        // Salon code: two random numbers followed by two random letters
                        String[] letters = new String[]{"A", "Z", "E", "R", "T", "Y", "U", "I", "O", "P", "Q", "S", "D", "F", "G", "H", "J", "K", "L", "M", "W", "X", "C", "V", "B", "N"};
                        // Each number part is floor(random × 90), giving 0 to 89 with no padding,
                        // and each letter index is 0 to 25. For example, 4, 57, Q and K give
                        // "457QK", so codes run from four to six characters.
                        activity.salonCode = "" + (int) Math.floor(Math.random() * 90.0) + (int) Math.floor(Math.random() * 90.0) + letters[(int) Math.floor(Math.random() * 26.0)] + letters[(int) Math.floor(Math.random() * 26.0)];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        activity.showMessage("veuillez redémarrer l'application !");
                        return;
                    }

                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.n_11_dialog_salon);
                    dialog.setCancelable(true);
                    EditText pseudoInput = dialog.findViewById(R.id.et_pseudo);
                    TextView codeView = dialog.findViewById(R.id.tvCodeSalon);
                    Button copyButton = dialog.findViewById(R.id.bt_copyCode);
                    Button openButton = dialog.findViewById(R.id.bt_openSalon);
                    // The code is shown but disabled so it cannot be edited. Copying goes through
                    // ModeButtonListener action 1, and opening goes through PseudoConfirmListener,
                    // which reads the pseudo field.
                    codeView.setEnabled(false);
                    codeView.setText(String.valueOf(activity.salonCode));
                    copyButton.setOnClickListener(new ModeButtonListener(activity, 1));
                    openButton.setOnClickListener(new PseudoConfirmListener(activity, pseudoInput, dialog));
                    dialog.show();
                } else if (which == 1) {
                    activity.showJoinDialog();
                }
                return;
            }
            case 1: {
                // Reached from the series list's confirm button; an empty string means no series
                // was ticked.
                if (activity.serieSalon.equals("")) {
                    activity.showMessage("Veuillez choisir une ou plusieurs série !");
                } else {
                    String url = n01_MainActivity.urlSqlStatement;
                    // The insert request (SalonRequest kind 2) stores the code, sub-domain, series
                    // and pseudo. Its success listener is network.RetryPolicy, and failures show
                    // the [05] message from SalonResponseCallback kind 0.
                    network.RetryPolicy listener = new network.RetryPolicy(5);
                    SalonResponseCallback errorCallback = new SalonResponseCallback(activity, 0);
                    SalonRequest request = new SalonRequest(activity, url, listener, errorCallback, 2);

                    Volley.newRequestQueue(activity).add(request);
                    // The quiz screen opens without waiting for the insert to finish, carrying the
                    // salon fields and the cached question response as extras.
                    Intent intent = new Intent(activity, n05_activityQsInterface.class);
                    intent.putExtra("extra_ID_subDomain", activity.getIntent().getStringExtra("extra_ID_subDomain"));
                    intent.putExtra("extra_isSalon", true);
                    intent.putExtra("extra_serieSalon", activity.serieSalon);
                    intent.putExtra("extra_pseudo", activity.pseudo);
                    intent.putExtra("extra_salonCode", activity.salonCode);
                    intent.putExtra("extra_responseOfAllQsOfSubdomain", n03_activityMode.allQuestionsResponse);
                    activity.startActivity(intent);
                }
                return;
            }
            case 2: {
                // Fetches the salon rows for salonCode, since SalonRequest kind 3 falls to the
                // default SELECT. SalonResponseCallback kind 1 decides whether the salon exists,
                // and kind 2 reports a network failure.
                String url = n01_MainActivity.urlSelectSalonTbl;
                SalonResponseCallback responseCallback = new SalonResponseCallback(activity, 1);
                SalonResponseCallback errorCallback = new SalonResponseCallback(activity, 2);
                SalonRequest request = new SalonRequest(activity, url, responseCallback, errorCallback, 3);

                Volley.newRequestQueue(activity).add(request);
                return;
            }
            default: {
                // Closes the instructions dialog before showing the two choices, whose taps come
                // back here as action 0.
                dialogInterface.dismiss();
                CharSequence[] choices = new CharSequence[]{"Créer un salon de préparation", "Rejoindre un salon de préparation"};
                dialogs.DialogBuilder builder = new dialogs.DialogBuilder(activity);
                ui.DialogParams params = builder.params;
                params.title = "Salon de préparation";
                params.negativeButtonText = params.context.getText(android.R.string.cancel);
                params.negativeButtonListener = null;
                SalonDialogListener choiceListener = new SalonDialogListener(activity, 0);
                params.items = choices;
                params.itemsListener = choiceListener;
                params.checkedItem = -1;
                params.singleChoice = true;
                builder.create().show();
                return;
            }
        }
    }
}
