/*
 * Runs when the report dialog appears and gives its OK button ActionClickListener case 2 as click
 * handler. AlertDialog only creates its buttons when shown, and its default handler would dismiss
 * the dialog on every OK tap.
 */
package app.quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selderex.concourssante.n05_activityQsInterface;

public final class ReportDialogShowListener implements DialogInterface.OnShowListener {
    public final n05_activityQsInterface activity;
    public final AlertDialog dialog;

    public ReportDialogShowListener(n05_activityQsInterface activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(this.activity, 2, dialog));
    }
}
