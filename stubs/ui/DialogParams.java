// Stand-in for the support library's alert-dialog parameters: what the dialog builder shows.
package ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Holds the dialog's text, buttons, list items and their listeners as plain public fields, set
 * directly.
 */
public final class DialogParams {
    public Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;
    public int checkedItem = -1;
    public boolean singleChoice;
    public boolean multiChoice;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
