/*
 * Validates the pseudonym typed in the create-salon dialog, then replaces that dialog with a
 * multi-choice list of series whose confirm button opens the salon.
 */
package app.quiz;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selderex.concourssante.n03_activityMode;

public final class PseudoConfirmListener implements View.OnClickListener {
    public final n03_activityMode activity;
    public final EditText pseudoInput;
    public final Dialog dialog;

    public PseudoConfirmListener(n03_activityMode activity, EditText pseudoInput, Dialog dialog) {
        this.activity = activity;
        this.pseudoInput = pseudoInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Whitespace-only input counts as empty and keeps the dialog open.
        if (pseudoInput.getText().toString().trim().isEmpty()) {
            activity.showMessage("Veuillez remplir un pseudonyme !");
        } else {
            activity.pseudo = pseudoInput.getText().toString().trim();
            dialog.dismiss();
            String[] series = n03_activityMode.seriesList.toArray(new String[0]);
            // Cleared before the list opens for two reasons: SeriesChoiceListener kind 0 appends
            // and removes coded entries on this string, and SalonDialogListener action 1 refuses
            // to proceed while it stays empty.
            activity.serieSalon = "";
            dialogs.DialogBuilder builder = new dialogs.DialogBuilder(activity);
            ui.DialogParams params = builder.params;
            params.title = "Veuillez choisir la/les série(s) voulue(s) :";
            SeriesChoiceListener choiceListener = new SeriesChoiceListener(activity, 0);
            params.items = series;
            params.multiChoiceListener = choiceListener;
            params.multiChoice = true;
            builder.setPositiveButton("Ouvrir le salon", new SalonDialogListener(activity, 1));
            params.negativeButtonText = params.context.getText(android.R.string.cancel);
            params.negativeButtonListener = null;
            builder.create().show();
        }
    }
}
