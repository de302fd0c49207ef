package app.panorama.list;

import com.bravedor.videoplayer360.MainActivity;
import com.bravedor.videoplayer360.R;

import d.e.b.b.a.e_2;
import d.e.b.b.a.k;
import d.e.b.b.a.w.b_2;
import d.e.b.b.a.w.c_2;

/**
 * Creates and loads the adapter's interstitialAd once ad init reports back. Until then
 * interstitialAd is null.
 */
public class AdInitListener implements c_2 {
    public final AdDownloadAdapter adapter;

    public AdInitListener(AdDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(b_2 status) {
        // adsRemoved is read again here because it may have changed since the init call. The
        // status is not examined.
        if (!MainActivity.adsRemoved) {
            adapter.interstitialAd = new k(adapter.context);
            adapter.interstitialAd.d(adapter.context.getString(R.string.interestitialad));
            e_2.a builder = new e_2.a();
            e_2 adRequest = new e_2(builder);
            adapter.interstitialAd.b(adRequest);

            adapter.interstitialAd.c(new InterstitialListener(adapter));
        }

    }
}
