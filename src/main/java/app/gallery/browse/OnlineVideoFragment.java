package app.gallery.browse;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.bravedor.videoplayer360.R;

import app.panorama.gallery.MediaItem;
import app.panorama.list.VideoDownloadAdapter;

import d.e.b.b.n.d0;
import d.e.b.b.n.i_2;
import d.e.d.w.r;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Fetches the "videos" data through firestore and lists one item per returned document. There is
 * no ad banner here.
 */
public class OnlineVideoFragment extends Fragment {
    public d.e.d.w.g_2 firestore;
    public RecyclerView recyclerView;
    public VideoDownloadAdapter videoAdapter;
    public ProgressBar progressBar;
    public ArrayList<MediaItem> videos = new ArrayList<>();

    @Override
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_video, container, false);
    }

    @Override
    public void N(View view, Bundle savedInstanceState) {
        super.N(view, savedInstanceState);

        firestore = d.e.d.w.g_2.b();

        progressBar = (ProgressBar) F.findViewById(R.id.progress);
        // recyclerView
        recyclerView = (RecyclerView) F.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));

        // The success listener appends to this list, so clearing it first keeps items from an
        // earlier view creation from appearing twice.
        if (videos.size()>0){
            videos.clear();
        }

        // The fetch starts before the connectivity check, so it is issued even when offline.
        i_2<r> task = firestore.a("videos").a();
        d0<r> taskImpl = (d0<r>) task;
        Executor executor = d.e.b.b.n.k.a;
        taskImpl.b(executor, new OnlineVideoSuccessListener(this));
        taskImpl.c(executor, new OnlineVideoFailureListener(this));

        boolean isConnected = false;

        // Only Wi-Fi and mobile data count; any other network type is treated as offline.
        ConnectivityManager manager = (ConnectivityManager)j().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifi != null && wifi.isConnected()) || (datac != null && datac.isConnected())){
            isConnected = true;
        }

        // Offline, progress is hidden at once. Otherwise the success listener hides it after the
        // list is set.
        if(!isConnected){
            Snackbar.j(view,"Check Your Internet Connection",Snackbar.LENGTH_LONG).k();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
    }
}
