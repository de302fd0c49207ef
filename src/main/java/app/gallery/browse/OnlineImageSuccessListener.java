/*
 * Turns a successful images fetch into list items: each document's title and img strings become a
 * MediaItem appended to the owner's images list. A new AdDownloadAdapter over that list is then
 * installed and the owner's progress bar hidden.
 */
package app.gallery.browse;

import android.util.Log;
import android.view.View;

import app.panorama.media.MediaItem;
import app.panorama.list.AdDownloadAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import d.e.d.w.r;

public class OnlineImageSuccessListener implements OnCompleteListener<r> {

    public final OnlineImageFragment owner;
    public OnlineImageSuccessListener(final OnlineImageFragment inst) {
        this.owner = inst;
    }

    @Override
    public void onComplete(Task<r> task) {
        // a failed fetch has no documents; the failure listener reports it
        if (!task.isSuccessful()) {
            return;
        }

        // Items are appended, not swapped in; the fragment empties the list before each fetch.
        for (d.e.d.w.QueryDocumentSnapshot doc : task.getResult()) {
            MediaItem image = new MediaItem(doc.getString("title"), doc.getString("img"));
            Log.d("Values", doc.getString("title"));
            owner.images.add(image);
        }

        owner.imageAdapter = new AdDownloadAdapter(owner.getContext(), owner.images);
        owner.recyclerView.setAdapter(owner.imageAdapter);
        owner.progressBar.setVisibility(View.GONE);

    }
}
