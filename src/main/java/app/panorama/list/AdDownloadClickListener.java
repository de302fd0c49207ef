/*
 * Handles a press on a row's download button in AdDownloadAdapter. It first checks for a connected
 * Wi-Fi or mobile network, then either downloads at once or shows the adapter's loaded
 * interstitial and defers the download until the ad closes. Without a connection it only shows a
 * Snackbar. The holder and position are fixed when the row is bound.
 */
package app.panorama.list;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.bravedor.videoplayer360.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdDownloadClickListener implements View.OnClickListener {
    public final AdDownloadAdapter adapter;
    public final AdDownloadAdapter.AdImageHolder holder;
    /**
     * Index into adapter.items captured at bind time; the title and url at that index are read
     * only when the click happens.
     */
    public final int position;

    @Override
    public void onClick(View v) {
        ConnectivityManager connectivityManager = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi_nk = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileData = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isInternet = false;
        // Only these two network types are checked, and a null NetworkInfo counts as not
        // connected.
        if ((wifi_nk != null && wifi_nk.isConnected()) || (mobileData != null && mobileData.isConnected())) {
            isInternet = true;
        }
        if (isInternet) {
            // Downloads directly when ads are removed or when AdInitListener has not yet created
            // the interstitial.
            if(MainActivity.adsRemoved || adapter.interstitialAd == null) {
                adapter.download(holder.title.getContext(), adapter.items.get(position).title, adapter.items.get(position).url);
            }
            else {
                try{
                    // When the ad is shown, this click starts no download itself; only the onAdClosed()
                    // override below does.
                    if (adapter.interstitialAd.isLoaded()) {
                        adapter.interstitialAd.show();
                    } else {
                        // An ad that has not finished loading does not hold up the download.
                        adapter.download(holder.title.getContext(), adapter.items.get(position).title, adapter.items.get(position).url);

                    }
                    // Set after show(), replacing the listener that AdInitListener installed; this
                    // one reloads the ad and then downloads this row's item when the ad closes.
                    adapter.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                // Create ad request.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // Reloading on close keeps an ad ready for the next press.
                                adapter.interstitialAd.loadAd(adRequest);
                            } catch (Exception er) {
                                // A failed reload is only printed, and the download below still
                                // runs.
                                er.printStackTrace();
                            }
                            adapter.download(holder.title.getContext(), adapter.items.get(position).title, adapter.items.get(position).url);

                        }
                    });
                }catch (Exception e){
                    // Any exception here is only printed: no download and no message.
                    e.printStackTrace();
                }
            }
        } else {
            Snackbar.make(v, "Check Internet Connection", Snackbar.LENGTH_LONG).show();
        }
    }

    public AdDownloadClickListener(AdDownloadAdapter adapter, AdDownloadAdapter.AdImageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

}
