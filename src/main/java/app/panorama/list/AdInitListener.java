/*
 * Finishes ad setup for an AdDownloadAdapter. Once the ads SDK reports that initialization is
 * done, it creates the interstitial, sets the ad unit from string resources, starts loading it and
 * attaches an InterstitialListener, unless ads have been removed by then.
 */
package app.panorama.list;

import com.bravedor.videoplayer360.MainActivity;
import com.bravedor.videoplayer360.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {
    public final AdDownloadAdapter adapter;

    public AdInitListener(AdDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Checked again at callback time, so no interstitial is created if the flag is already
        // set.
        if (!MainActivity.adsRemoved) {
            // Each callback builds a new interstitial and overwrites the adapter's field.
            adapter.interstitialAd = new InterstitialAd(adapter.context);
            adapter.interstitialAd.setAdUnitId(adapter.context.getString(R.string.interestitialad));
            AdRequest adRequest = new AdRequest.Builder().build();
            adapter.interstitialAd.loadAd(adRequest);

            adapter.interstitialAd.setAdListener(new InterstitialListener(adapter));
        }

    }
}
