/*
 * Fetches the images collection and shows each document as a list item, with a banner ad unless
 * ads are turned off. onViewCreated starts the fetch and attaches OnlineImageSuccessListener and
 * OnlineImageFailureListener on the main thread. Those listeners write this fragment's public
 * images, recyclerView, imageAdapter and progressBar fields directly, so the views are looked up
 * before the task starts. A connectivity check after the fetch begins only hides the spinner and
 * shows a snackbar when offline.
 */
package app.gallery.browse;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.bravedor.videoplayer360.MainActivity;
import com.bravedor.videoplayer360.R;

import app.panorama.media.MediaItem;
import app.panorama.list.AdDownloadAdapter;

import app.panorama.AdsInitializer;
import d.e.d.w.r;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class OnlineImageFragment extends Fragment {

    public d.e.d.w.g_2 firestore;
    public RecyclerView recyclerView;
    public AdDownloadAdapter imageAdapter;
    public ProgressBar progressBar;
    /**
     * Belongs to the fragment, not its view, so it can still hold items from an earlier view when
     * onViewCreated runs again.
     */
    public ArrayList<MediaItem> images = new ArrayList<>();

    //ads
    public AdView adView;
    public LinearLayout adFreeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firestore = d.e.d.w.g_2.b();

        progressBar = (ProgressBar) getView().findViewById(R.id.progress);

        adFreeLayout = (LinearLayout) getView().findViewById(R.id.adFree);

        // With adsRemoved set, the ad area is collapsed and AudienceNetworkAds setup is skipped.
        if(MainActivity.adsRemoved)
        {
            adFreeLayout.setVisibility(View.GONE);
        } else
        {
            AudienceNetworkAds.initialize(getContext());
        }

        // adsRemoved is read again when setup completes. The banner that loads is the admain view
        // found in the layout.
        AdsInitializer.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete( InitializationStatus initializationStatus) {
                if(MainActivity.adsRemoved == false) {
                    adView = new AdView(getContext());
                    adView.setAdSize(AdSize.FULL_BANNER);
                    adView.setAdUnitId(getString(R.string.bannerad));

                    adView = (AdView) getView().findViewById(R.id.admain);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }
        });

        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Clearing before the refetch keeps a recreated view from listing each document twice.
        if (images.size()>0){
            images.clear();
        }

        // One task gets both listeners. The complete listener fires on success and on failure but
        // skips unsuccessful results, so only the failure listener reports errors.
        Task<r> task = firestore.collection("images").get();
        // The main-thread executor lets the listeners change views directly.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnCompleteListener(executor, new OnlineImageSuccessListener(this));
        task.addOnFailureListener(executor, new OnlineImageFailureListener(this));

        boolean isConnected = false;

        // Only Wi-Fi and mobile data are checked. If neither reports connected, the screen is
        // treated as offline.
        ConnectivityManager manager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifi != null && wifi.isConnected()) || (datac != null && datac.isConnected())){
            isConnected = true;
        }

        // The offline path stops the spinner and warns. The fetch is not cancelled and its
        // listeners stay attached.
        if(!isConnected){
            progressBar.setVisibility(View.GONE);
            Snackbar.make(view,"Check Your Internet Connection",Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
