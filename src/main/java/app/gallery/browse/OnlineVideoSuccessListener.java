package app.gallery.browse;

import android.view.View;

import d.e.b.b.n.i_2;
import d.e.d.w.r;

import app.panorama.gallery.MediaItem;
import app.panorama.list.VideoDownloadAdapter;

/**
 * Builds one item per document from its "title" and "video" fields. The items are appended to the
 * fragment's list, which the fragment clears before each fetch.
 */
public class OnlineVideoSuccessListener implements d.e.b.b.n.d_2<r> {

    public final OnlineVideoFragment owner;
    public OnlineVideoSuccessListener(final OnlineVideoFragment inst) {
        this.owner = inst;
    }

    @Override
    public void a(i_2<r> task) {

        for (d.e.d.w.d_2 doc : task.i()) {
            MediaItem video = new MediaItem(doc.a("title"), doc.a("video"));
            owner.videos.add(video);
        }

        // A fresh adapter over the full list replaces any earlier one.
        owner.videoAdapter = new VideoDownloadAdapter(owner.j(), owner.videos);
        owner.recyclerView.setAdapter(owner.videoAdapter);
        owner.progressBar.setVisibility(View.GONE);
    }
}
