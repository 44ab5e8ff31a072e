/*
 * Reads the consent flag from the main activity's consent store under that store's lock, reads the
 * stored consent status when ads may be requested, and then always calls back the activity through
 * onConsentChecked.
 */
package app.quiz;

import com.selderex.concourssante.n01_MainActivity;

import consent.ConsentStore;

public final class ConsentChecker
{
    public final ConsentListener owner;

    public ConsentChecker(ConsentListener listener)
    {
        owner = listener;
    }

    public final void checkConsent()
    {
        boolean canRequestAds;

        // owner.activity must be an n01_MainActivity or the cast throws ClassCastException.
        ConsentStore consent = ((n01_MainActivity) owner.activity).consentStore;

        synchronized(consent.lock)
        {
            canRequestAds = consent.canRequestAds;
        }

        if (canRequestAds)
        {
            consent.storage.preferences.getInt("consent_status", 0);
        }

        ((n01_MainActivity) owner.activity).onConsentChecked();
    }
}
