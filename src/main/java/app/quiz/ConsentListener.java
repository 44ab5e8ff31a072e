/*
 * Carries the requesting activity to the code that checks consent.
 */
package app.quiz;

import android.app.Activity;

/** Holds the screen that asked for the consent check; ConsentChecker reports back to it. */
public final class ConsentListener
{
    public final Activity activity;

    public ConsentListener(Activity activity)
    {
        this.activity = activity;
    }
}
