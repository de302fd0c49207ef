/*
 * Fetches the videos collection and lists each document, without ads. onViewCreated sets up
 * progressBar and recyclerView and clears the videos list. It then starts the fetch with
 * OnlineVideoSuccessListener and OnlineVideoFailureListener on the main thread, and those
 * listeners write this fragment's public fields directly. A Wi-Fi or mobile-data check afterwards
 * only hides the spinner and shows a snackbar when neither is connected.
 */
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

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.bravedor.videoplayer360.R;

import app.panorama.media.MediaItem;
import app.panorama.list.VideoDownloadAdapter;

import d.e.d.w.r;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class OnlineVideoFragment extends Fragment {
    public d.e.d.w.g_2 firestore;
    public RecyclerView recyclerView;
    public VideoDownloadAdapter videoAdapter;
    public ProgressBar progressBar;
    /**
     * Outlives the view, so onViewCreated clears it before each fetch to avoid duplicate rows.
     */
    public ArrayList<MediaItem> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firestore = d.e.d.w.g_2.b();

        progressBar = (ProgressBar) getView().findViewById(R.id.progress);
        // recyclerView
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (videos.size()>0){
            videos.clear();
        }

        // Both listeners sit on one task. The complete listener ignores unsuccessful results, so
        // only the failure listener reports them.
        Task<r> task = firestore.collection("videos").get();
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnCompleteListener(executor, new OnlineVideoSuccessListener(this));
        task.addOnFailureListener(executor, new OnlineVideoFailureListener(this));

        boolean isConnected = false;

        ConnectivityManager manager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifi != null && wifi.isConnected()) || (datac != null && datac.isConnected())){
            isConnected = true;
        }

        // Being offline does not cancel the fetch; its listeners can still run.
        if(!isConnected){
            Snackbar.make(view,"Check Your Internet Connection",Snackbar.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
