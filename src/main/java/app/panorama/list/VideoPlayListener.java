/*
 * Plays a tapped video by parsing the item's url into a Uri and passing it to
 * MainActivity.openPanoramaVideo with the adapter's context.
 */
package app.panorama.list;

import android.net.Uri;
import android.view.View;

import com.bravedor.videoplayer360.MainActivity;

public class VideoPlayListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        // Uses url, not the imageUri that supplied the thumbnail.
        String vr_videoUrl = adapter.items.get(position).url;
        MainActivity.openPanoramaVideo(adapter.context, Uri.parse(vr_videoUrl));
    }

    public VideoPlayListener(VideoAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }
}
