/*
 * Receives the outcome of an interstitial ad load and unlocks the mode screen on success and
 * failure alike. In both cases it enables the start button, sets the salon button from the
 * salonEnabled flag and hides the loading view. Only success stores the ad in the static loadedAd.
 */
package app.quiz;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.selderex.concourssante.n01_MainActivity;
import com.selderex.concourssante.n03_activityMode;

public final class SalonLoadCallback extends ads.Callback {
    @Override
    public final void onSuccess(Object ad) {
        n03_activityMode.loadedAd = (InterstitialAd) ad;
        n03_activityMode.startButton.setEnabled(true);
        n03_activityMode.salonButton.setEnabled(n01_MainActivity.salonEnabled);
        n03_activityMode.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(errors.LoadError loadError) {
        Log.d("ContentValues", loadError.toString());
        n03_activityMode.startButton.setEnabled(true);
        n03_activityMode.salonButton.setEnabled(n01_MainActivity.salonEnabled);
        n03_activityMode.loadingView.setVisibility(View.GONE);
    }
}
