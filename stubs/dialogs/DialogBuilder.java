// Stand-in for the support library's alert-dialog builder: builds a framework AlertDialog.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ui.DialogParams;

public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialog create() {
        DialogParams p = params;
        // Only title, message, cancelable flag, two buttons and an item list reach the dialog; the
        // support library's builder also applies an icon, a neutral button and a custom view.
        AlertDialog.Builder b = new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setCancelable(p.cancelable);
        if (p.positiveButtonText != null) {
            b.setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            b.setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
        }
        if (p.items != null) {
            if (p.singleChoice) {
                b.setSingleChoiceItems(p.items, p.checkedItem, p.itemsListener);
            } else if (p.multiChoice) {
                b.setMultiChoiceItems(p.items, null, p.multiChoiceListener);
            } else {
                b.setItems(p.items, p.itemsListener);
            }
        }
        return b.create();
    }
}
