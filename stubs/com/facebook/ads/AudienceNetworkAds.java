// Stand-in for the Audience Network ads SDK (not served here): there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
