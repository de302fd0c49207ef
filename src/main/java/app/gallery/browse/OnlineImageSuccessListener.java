package app.gallery.browse;

import android.util.Log;
import android.view.View;

import app.panorama.gallery.MediaItem;
import app.panorama.list.AdDownloadAdapter;

import d.e.b.b.n.i_2;
import d.e.d.w.r;

/**
 * Builds one item per returned document from its "title" and "img" fields. The items are appended
 * to the fragment's list, which the fragment clears before fetching.
 */
public class OnlineImageSuccessListener implements d.e.b.b.n.d_2<r> {

    public final OnlineImageFragment owner;
    public OnlineImageSuccessListener(final OnlineImageFragment inst) {
        this.owner = inst;
    }

    @Override
    public void a(i_2<r> task) {

        for (d.e.d.w.d_2 doc : task.i()) {
            MediaItem image = new MediaItem(doc.a("title"), doc.a("img"));
            Log.d("Values", doc.a("title"));
            owner.images.add(image);
        }

        // The adapter is created only after all documents are added, then progress is hidden.
        owner.imageAdapter = new AdDownloadAdapter(owner.j(), owner.images);
        owner.recyclerView.setAdapter(owner.imageAdapter);
        owner.progressBar.setVisibility(View.GONE);

    }
}
