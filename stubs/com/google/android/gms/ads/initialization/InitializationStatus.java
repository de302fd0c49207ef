// Stand-in for Google Mobile Ads' initialization status (the SDK is not served here); the app
// never reads it.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
