package app.quiz;

import android.content.DialogInterface;
import android.widget.Button;

import com.selderex.concourssante.n01_MainActivity;
import com.selderex.concourssante.n03_activityMode;
import com.selderex.concourssante.n05_activityQsInterface;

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
                String currentPackage = n01_MainActivity.urlQsCount;
                dialog.cancel();
            break;
            case 1:
                Button btnChooseSubdomain = n03_activityMode.btnChooseSubdomain;
                dialog.cancel();

            break;
            default:
                int noSelection = n05_activityQsInterface.NO_SELECTION;
        }
    }
}
