/*
 * Opens a tapped panorama in PanoramaImageViewer, sending the item's imageUri as the intent data.
 */
package app.panorama.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravedor.videoplayer360.MainActivity;
import com.bravedor.videoplayer360.PanoramaImageViewer;

public class PanoramaOpenListener implements View.OnClickListener {
    public final PanoramaImageAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        // Read at click time from the adapter's list, using the index fixed at bind time.
        String panoramaUrl = adapter.items.get(position).imageUri.toString();
        Context context = adapter.context;
        boolean loadPanoramaProgressive = MainActivity.adsRemoved;
        openPanoramaImage(context, loadPanoramaProgressive,Uri.parse(panoramaUrl));
    }

    /**
     * Starts the viewer from the adapter's context, with the Uri as the intent's data.
     */
    private static void openPanoramaImage(Context context, boolean loadPanoramaProgressive, Uri imageUri) {
        Intent intent = new Intent(context, PanoramaImageViewer.class);
        intent.setData(imageUri);
        context.startActivity(intent);
    }

    public PanoramaOpenListener(PanoramaImageAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }
}
