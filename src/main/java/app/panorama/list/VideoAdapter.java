/*
 * Lists 360 videos from MediaItem entries, showing each title and a Glide thumbnail from imageUri,
 * with the download button hidden. Tapping the thumbnail triggers VideoPlayListener, which passes
 * the item's url to MainActivity.openPanoramaVideo. The list field starts as an empty list, but
 * the constructor replaces it with the list passed in.
 */
package app.panorama.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * This empty list is replaced by the constructor argument, so it only matters until
     * construction finishes.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();
    public Context context;

    public VideoAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_view, null, false);
        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ImageHolder) holder).title.setText(items.get(position).title);

        // Load the thumbnail into the view
        // This is the thumbnail only; the address that gets played is the item's url.
        Uri imageUri = items.get(position).imageUri;
        // No explicit transformation is set here, unlike the fitCenter in PanoramaImageAdapter.
        Glide.with(((ImageHolder) holder).image.getContext()).load(imageUri).into(((ImageHolder) holder).image);

        ((ImageHolder) holder).downloadButton.setVisibility(View.GONE);
        ((ImageHolder) holder).image.setOnClickListener(new VideoPlayListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image, downloadButton;
        public TextView title;

        public ImageHolder(View view) {
            super(view);

            image = view.findViewById(R.id.myImg);
            title = view.findViewById(R.id.titleImg);
            downloadButton = view.findViewById(R.id.downBtn);
        }
    }
}
