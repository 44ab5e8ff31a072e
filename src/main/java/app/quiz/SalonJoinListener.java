/*
 * Validates the join dialog's pseudonym and access code, stores both on the mode activity and asks
 * for confirmation before the salon is looked up.
 */
package app.quiz;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selderex.concourssante.n03_activityMode;

public final class SalonJoinListener implements View.OnClickListener {
    public final n03_activityMode activity;
    public final EditText pseudoInput;
    public final TextView codeInput;
    public final Dialog dialog;

    public SalonJoinListener(n03_activityMode activity, EditText pseudoInput, TextView codeInput, Dialog dialog) {
        this.activity = activity;
        this.pseudoInput = pseudoInput;
        this.codeInput = codeInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The pseudonym is checked before the code, so with both empty only the pseudonym message
        // appears; whitespace-only input counts as empty.
        if (pseudoInput.getText().toString().trim().isEmpty()) {
            activity.showMessage("Veuillez remplir un pseudonyme !");
        } else if (codeInput.getText().toString().trim().isEmpty()) {
            activity.showMessage("Veuillez remplir le code d'accès au salon !");
        } else {
            activity.pseudo = pseudoInput.getText().toString().trim();
            activity.salonCode = codeInput.getText().toString().trim();
            dialog.dismiss();
            dialogs.DialogBuilder builder = new dialogs.DialogBuilder(activity);
            ui.DialogParams params = builder.params;
            params.title = "Confirmation";
            // For pseudo "abc" and code "457QK" this reads "abc, voulez-vous intégrer au salon N°:
            // 457QK ?".
            params.message = new StringBuilder(String.valueOf(activity.pseudo)).append(", voulez-vous intégrer au salon N°: ").append(activity.salonCode).append(" ?").toString();
            // Confirming runs SalonDialogListener action 2, which queries the server for this
            // code.
            builder.setPositiveButton("Intégrer", new SalonDialogListener(activity, 2));
            params.negativeButtonText = params.context.getText(android.R.string.cancel);
            params.negativeButtonListener = null;
            builder.create().show();
        }
    }
}
