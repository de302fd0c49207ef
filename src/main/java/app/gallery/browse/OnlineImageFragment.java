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
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.bravedor.videoplayer360.MainActivity;
import com.bravedor.videoplayer360.R;

import app.panorama.gallery.MediaItem;
import app.panorama.list.AdDownloadAdapter;

import d.b.a.p;
import d.e.b.b.n.d0;
import d.e.b.b.n.i_2;
import d.e.d.w.r;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Fetches the "images" data through firestore and lists one item per returned document. A banner
 * ad is shown unless ads were already removed.
 */
public class OnlineImageFragment extends Fragment {

    public d.e.d.w.g_2 firestore;
    public RecyclerView recyclerView;
    public AdDownloadAdapter imageAdapter;
    public ProgressBar progressBar;
    public ArrayList<MediaItem> images = new ArrayList<>();

    //ads
    public AdView adView;
    public LinearLayout adFreeLayout;

    @Override
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_image, container, false);
    }

    @Override
    public void N(View view, Bundle savedInstanceState) {
        super.N(view, savedInstanceState);

        firestore = d.e.d.w.g_2.b();

        progressBar = (ProgressBar) F.findViewById(R.id.progress);

        adFreeLayout = (LinearLayout) F.findViewById(R.id.adFree);

        if(MainActivity.adsRemoved)
        {
            adFreeLayout.setVisibility(View.GONE);
        } else
        {
            AudienceNetworkAds.initialize(j());
        }

        p.m(j(), new d.e.b.b.a.w.c_2() {
            @Override
            public void a( d.e.b.b.a.w.b_2 initializationStatus) {
                if(MainActivity.adsRemoved == false) {
                    adView = new AdView(j());
                    adView.setAdSize(d.e.b.b.a.f_2.h);
                    adView.setAdUnitId(w(R.string.bannerad));

                    adView = (AdView) F.findViewById(R.id.admain);

                    d.e.b.b.a.e_2.a builder = new d.e.b.b.a.e_2.a();
                    d.e.b.b.a.e_2 adRequest = new d.e.b.b.a.e_2(builder);
                    adView.a(adRequest);
                }
            }
        });

        recyclerView = (RecyclerView) F.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));

        // The success listener appends to this same list, so clearing it first keeps items from an
        // earlier view creation from showing twice.
        if (images.size()>0){
            images.clear();
        }

        // The fetch is issued before the connectivity check, so it starts even when offline.
        i_2<r> task = firestore.a("images").a();
        d0<r> taskImpl = (d0<r>) task;
        Executor executor = d.e.b.b.n.k.a;
        // Both listeners keep a reference to this fragment and write straight into its fields.
        taskImpl.b(executor, new OnlineImageSuccessListener(this));
        taskImpl.c(executor, new OnlineImageFailureListener(this));

        boolean isConnected = false;

        // Only Wi-Fi and mobile data count as connected; any other network type is treated as
        // offline.
        ConnectivityManager manager = (ConnectivityManager)j().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifi != null && wifi.isConnected()) || (datac != null && datac.isConnected())){
            isConnected = true;
        }

        // When offline, the progress bar is hidden at once. Otherwise the success listener hides
        // it.
        if(!isConnected){
            progressBar.setVisibility(View.GONE);
            Snackbar.j(view,"Check Your Internet Connection",Snackbar.LENGTH_LONG).k();
        }

    }

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
    }

}
