// Stand-in for Google Mobile Ads' interstitial (the SDK is not served here). Nothing ever loads,
// so isLoaded() stays false and every "not loaded" branch of the app is taken.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
