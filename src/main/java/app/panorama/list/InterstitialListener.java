/*
 * Keeps the adapter's interstitial loading: after the ad closes, fails to load or is clicked, it
 * requests a fresh ad on the same InterstitialAd object.
 */
package app.panorama.list;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialListener extends AdListener {
    public final AdDownloadAdapter adapter;

    public InterstitialListener(AdDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        // Load the next interstitial.
        adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reloads whatever the errorCode is.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Load the next interstitial.
        adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdClicked() {
        // Load the next interstitial.
        adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
