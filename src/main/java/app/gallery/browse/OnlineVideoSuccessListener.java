/*
 * Builds list items from a successful videos fetch: each document's title and video fields form a
 * MediaItem appended to the owner's videos list. Once all are added, a new VideoDownloadAdapter
 * over that list is set and the progress bar hidden. With zero documents the list is empty and the
 * spinner still stops.
 */
package app.gallery.browse;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import d.e.d.w.r;

import app.panorama.media.MediaItem;
import app.panorama.list.VideoDownloadAdapter;

public class OnlineVideoSuccessListener implements OnCompleteListener<r> {

    public final OnlineVideoFragment owner;
    public OnlineVideoSuccessListener(final OnlineVideoFragment inst) {
        this.owner = inst;
    }

    @Override
    public void onComplete(Task<r> task) {
        // a failed fetch has no documents; the failure listener reports it
        if (!task.isSuccessful()) {
            return;
        }

        for (d.e.d.w.QueryDocumentSnapshot doc : task.getResult()) {
            MediaItem video = new MediaItem(doc.getString("title"), doc.getString("video"));
            owner.videos.add(video);
        }

        owner.videoAdapter = new VideoDownloadAdapter(owner.getContext(), owner.videos);
        owner.recyclerView.setAdapter(owner.videoAdapter);
        owner.progressBar.setVisibility(View.GONE);
    }
}
