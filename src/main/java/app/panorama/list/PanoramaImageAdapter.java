/*
 * Lists panorama images from MediaItem entries, showing each title and a Glide preview of the
 * item's imageUri, with the download button hidden. Tapping the image runs PanoramaOpenListener,
 * which opens that same imageUri in PanoramaImageViewer. The adapter inflates the custom_view row
 * layout shared with the download adapters, so the hidden button still exists in every holder.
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

public class PanoramaImageAdapter extends RecyclerView.Adapter {

    public ArrayList<MediaItem> items;
    public Context context;

    public PanoramaImageAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Same row layout as the other adapters in this package; only the bind step decides which
        // parts are shown.
        View view = inflater.inflate(R.layout.custom_view, null, false);
        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ImageHolder) holder).title.setText(items.get(position).title);

        // Load the image into the view
        // The preview is loaded from imageUri, the same Uri PanoramaOpenListener later opens.
        Uri imageUri = items.get(position).imageUri;
        // fitCenter scales the whole image to fit inside the view while keeping its aspect ratio,
        // so a wide panorama appears uncropped.
        Glide.with(((ImageHolder) holder).image.getContext()).load(imageUri).fitCenter().into(((ImageHolder) holder).image);

        ((ImageHolder) holder).downloadButton.setVisibility(View.GONE);
        ((ImageHolder) holder).image.setOnClickListener(new PanoramaOpenListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for the shared row layout; each id must exist in custom_view, or findViewById returns
     * null for that field.
     */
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
