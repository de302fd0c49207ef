package app.gallery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Requests a fresh ad into the same interstitial after one closes or fails to load, so another is
 * loading for the next tap.
 */
public class InterstitialListener extends AdListener {
    public final InterstitialAd interstitialAd;

    public InterstitialListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
