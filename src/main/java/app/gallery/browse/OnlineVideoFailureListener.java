package app.gallery.browse;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shows the same short toast for any fetch failure while the screen is open; the exception is not
 * shown.
 */
public class OnlineVideoFailureListener implements OnFailureListener {
    public final OnlineVideoFragment owner;

    public OnlineVideoFailureListener(final OnlineVideoFragment inst) {
        this.owner = inst;
    }

    @Override
    public void onFailure(Exception e) {
        // the screen may be gone by the time the fetch fails
        if (owner.getContext() == null) {
            return;
        }
        Toast.makeText(owner.getContext(), "Error ;-.-;", Toast.LENGTH_SHORT).show();
    }
}
