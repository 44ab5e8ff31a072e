package app.quiz;

import com.selderex.concourssante.n01_MainActivity;

import consent.ConsentStore;

public final class ConsentChecker
{
    public final ConsentListener owner;

    public ConsentChecker(ConsentListener object)
    {
        owner = object;
    }

    public final void checkConsent()
    {
        boolean canRequestAds;

        ConsentListener object = owner;
        ConsentStore consent = ((n01_MainActivity) object.activity).consentStore;

        synchronized(consent.lock)
        {
            canRequestAds = consent.canRequestAds;
        }

        if (canRequestAds)
        {
            consent.storage.preferences.getInt("consent_status", 0);
        }

        ((n01_MainActivity) object.activity).onConsentChecked();
    }
}
