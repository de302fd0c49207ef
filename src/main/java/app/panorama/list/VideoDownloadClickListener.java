/*
 * Downloads a video when its row's button is pressed, provided Wi-Fi or mobile data is connected;
 * otherwise it shows a Snackbar. The download is queued with the system DownloadManager, which
 * then runs on its own and posts a notification. The context comes from the holder's title view,
 * and the title and url are read from the adapter's list at click time.
 */
package app.panorama.list;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class VideoDownloadClickListener implements View.OnClickListener {
    public final VideoDownloadAdapter adapter;
    public final VideoDownloadAdapter.DownloadVideoHolder holder;
    public final int position;

    @Override
    public void onClick(View v) {
        ConnectivityManager connectivityManager = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi_nk = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileData = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isInternet = false;
        // A null NetworkInfo for either type counts as disconnected, and no other network types
        // are checked.
        if ((wifi_nk != null && wifi_nk.isConnected()) || (mobileData != null && mobileData.isConnected())) {
            isInternet = true;
        }
        if (isInternet) {
            Context context = holder.title.getContext();
            String title = adapter.items.get(position).title;
            String url = adapter.items.get(position).url;
            DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The file goes into the public Movies directory, so title "Alps" gives
            // Movies/Panorama Videos/Alps.mp4; the title is used unchanged as the file name.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "/Panorama Videos/" + title + ".mp4");
            // Shown before enqueue, which returns at once; the user sees only this toast and the
            // system notification.
            Toast.makeText(context, "Downloading in few seconds, Please wait...", Toast.LENGTH_SHORT).show();
            downloadmanager.enqueue(request);
        } else {
            Snackbar.make(v, "Check Internet Connection", Snackbar.LENGTH_LONG).show();
        }
    }

    public VideoDownloadClickListener(VideoDownloadAdapter adapter, VideoDownloadAdapter.DownloadVideoHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

}
