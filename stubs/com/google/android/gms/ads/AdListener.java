// Stand-in for Google Mobile Ads' ad listener (the SDK is not served here). Since no ad ever
// loads, the stand-ins never call these callbacks.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
