/*
 * Lists downloadable videos from MediaItem entries, showing each title, a Glide preview loaded
 * from the item's url, and a visible download button. Each bind attaches a
 * VideoDownloadClickListener that holds this adapter, the holder and the position, and that
 * listener checks the network and queues the file. Unlike AdDownloadAdapter, it starts no ad
 * setup.
 */
package app.panorama.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravedor.videoplayer360.R;
import com.bumptech.glide.Glide;

import app.panorama.media.MediaItem;

import java.util.ArrayList;

public class VideoDownloadAdapter extends RecyclerView.Adapter {

    public ArrayList<MediaItem> items;
    public Context context;

    public VideoDownloadAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_view, null, false);
        DownloadVideoHolder holder = new DownloadVideoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((DownloadVideoHolder) holder).title.setText(items.get(position).title);
        // The same url feeds both this preview and the later download.
        String imageUrl = items.get(position).url;

        // Load the preview into the view
        Glide.with(((DownloadVideoHolder) holder).image.getContext()).load(imageUrl).into(((DownloadVideoHolder) holder).image);

        ((DownloadVideoHolder) holder).downloadButton.setOnClickListener(new VideoDownloadClickListener(this, (DownloadVideoHolder) holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for the shared custom_view row; the button found here stays visible in this adapter.
     */
    public class DownloadVideoHolder extends RecyclerView.ViewHolder {
        public ImageView image, downloadButton;
        public TextView title;

        public DownloadVideoHolder(View view) {
            super(view);

            image = view.findViewById(R.id.myImg);
            title = view.findViewById(R.id.titleImg);
            downloadButton = view.findViewById(R.id.downBtn);
        }
    }

}
