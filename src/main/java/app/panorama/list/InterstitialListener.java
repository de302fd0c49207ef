package app.panorama.list;

import d.e.b.b.a.c_2;
import d.e.b.b.a.e_2;

/**
 * All three overrides request a fresh ad into the same interstitialAd, so another one is loading
 * after each. errorCode is ignored.
 */
public class InterstitialListener extends c_2 {
    public final AdDownloadAdapter adapter;

    public InterstitialListener(AdDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void e() {
        // Load the next interstitial.
        adapter.interstitialAd.b(new e_2(new e_2.a()));
    }

    @Override
    public void g(int errorCode) {
        // Load the next interstitial.
        adapter.interstitialAd.b(new e_2(new e_2.a()));
    }

    @Override
    public void u() {
        // Load the next interstitial.
        adapter.interstitialAd.b(new e_2(new e_2.a()));
    }
}
