/*
 * Dialog button listener that cancels the dialog for variant 0 or 1 and does nothing for any other
 * variant; which button was pressed is never looked at.
 */
package app.quiz;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener
{
    public final int variant;

    public DialogClickHandler(int variant)
    {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (variant)
        {
            case 0:
                dialog.cancel();
            break;
            case 1:
                dialog.cancel();

            break;
        }
    }
}
