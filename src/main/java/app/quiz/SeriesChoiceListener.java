/*
 * Keeps a running string of ticked items in a multi-choice dialog. Kind 0 writes the mode
 * activity's salon series, and any other kind writes the quiz activity's report choices.
 */
package app.quiz;

import android.app.Activity;
import android.content.DialogInterface;

import com.selderex.concourssante.n03_activityMode;
import com.selderex.concourssante.n05_activityQsInterface;

public final class SeriesChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final int kind;
    public final Activity owner;

    public SeriesChoiceListener(Activity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        switch (kind) {
            case 0: {
                n03_activityMode mode = (n03_activityMode) owner;
                // Selected series are stored as two-digit numbers, each followed by '*'
                if (isChecked) {
                    // Item 3 adds "03*" and item 12 adds "12*", so ticking 3 then 12 gives
                    // "03*12*".
                    mode.serieSalon = (which < 10) ? mode.serieSalon + "0" + which + "*" : mode.serieSalon + which + "*";
                } else {
                    if (which < 10) {
                        // Unticking removes every occurrence of the item's token; from "03*12*",
                        // unticking 3 leaves "12*".
                        mode.serieSalon = mode.serieSalon.replace("0" + which + "*", "");
                    } else {
                        mode.serieSalon = mode.serieSalon.replace(which + "*", "");
                    }
                }
                break;
            }
            default: {
                n05_activityQsInterface quizActivity = (n05_activityQsInterface) owner;
                if (isChecked) {
                    // Report choices are bare item indexes in tick order; for example, ticking 1
                    // then 3 gives "13", which ActionClickListener kind 2 later prefixes with the
                    // stored report.
                    quizActivity.reportChoices = quizActivity.reportChoices + String.valueOf(which);
                } else {
                    quizActivity.reportChoices = quizActivity.reportChoices.replace(String.valueOf(which), "");
                }
            }
        }
    }
}
