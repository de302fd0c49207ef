/*
 * Shows a list of MediaItem entries, each with a title, a Glide preview loaded from the item's
 * url, and a download button that saves the image through the system DownloadManager. Unless
 * MainActivity.adsRemoved is set, creating a holder starts ad setup, and AdInitListener later
 * fills the shared interstitialAd field. On each button press, AdDownloadClickListener reads that
 * field to decide whether to show an ad before it calls download.
 */
package app.panorama.list;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.InterstitialAd;
import com.bravedor.videoplayer360.MainActivity;
import com.bravedor.videoplayer360.R;

import app.panorama.AdsInitializer;
import app.panorama.media.MediaItem;

import java.util.ArrayList;

public class AdDownloadAdapter extends RecyclerView.Adapter {

    public ArrayList<MediaItem> items;

    public Context context;
    /**
     * Stays null until AdInitListener's completion callback runs, so any press before then
     * downloads at once.
     */
    public InterstitialAd interstitialAd;

    public AdDownloadAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Runs on every holder creation, not once per adapter, so both initialize calls repeat for
        // each new row view.
        if (!MainActivity.adsRemoved) {
            AudienceNetworkAds.initialize(context);
            AdsInitializer.initialize(context, new AdInitListener(this));
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the layout_ attributes on the row's root element are not applied
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.custom_view, null, false);
        AdImageHolder holder = new AdImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((AdImageHolder) holder).title.setText(items.get(position).title);
        // The item's url is both the preview source here and the file that download() fetches.
        String imageUrl = items.get(position).url;

        // Load the image into the view
        Glide.with(((AdImageHolder) holder).image.getContext()).load(imageUrl).into(((AdImageHolder) holder).image);

        ((AdImageHolder) holder).downloadButton.setOnClickListener(new AdDownloadClickListener(this, (AdImageHolder) holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AdImageHolder extends RecyclerView.ViewHolder {
        public ImageView image, downloadButton;
        public TextView title;

        public AdImageHolder(View view) {
            super(view);

            image = view.findViewById(R.id.myImg);
            title = view.findViewById(R.id.titleImg);
            downloadButton = view.findViewById(R.id.downBtn);
        }
    }

    /**
     * Saves into the public Pictures directory under "Panorama Images", naming the file from the
     * title plus ".jpg", so title "Lake" gives Pictures/Panorama Images/Lake.jpg. The notification
     * stays visible while downloading and after completion. The toast is shown before enqueue, and
     * enqueue returns without waiting for the transfer.
     */
    public void download(Context context, String title, String url) {

        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/Panorama Images/" + title + ".jpg");
        Toast.makeText(context, "Downloading in few seconds, Please wait...", Toast.LENGTH_SHORT).show();
        downloadmanager.enqueue(request);
    }
}
