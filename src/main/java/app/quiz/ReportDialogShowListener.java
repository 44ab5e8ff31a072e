package app.quiz;

import android.content.DialogInterface;

import com.selderex.concourssante.n05_activityQsInterface;

public final class ReportDialogShowListener implements DialogInterface.OnShowListener {
    public final n05_activityQsInterface activity;
    public final f.g dialog;

    public ReportDialogShowListener(n05_activityQsInterface activity, f.g dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int noSelection = n05_activityQsInterface.NO_SELECTION;
        f.g dialog = this.dialog;
        dialog.A.g.setOnClickListener(new ActionClickListener(this.activity, 2, dialog));
    }
}
