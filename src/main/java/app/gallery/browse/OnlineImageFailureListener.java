package app.gallery.browse;

import android.widget.Toast;

/**
 * Shows the same short toast for any fetch failure; the exception is not shown.
 */
public class OnlineImageFailureListener implements d.e.b.b.n.e_2 {
    public final OnlineImageFragment owner;

    public OnlineImageFailureListener(final OnlineImageFragment inst) {
        this.owner = inst;
    }

    @Override
    public void d(Exception e) {
        Toast.makeText(owner.j(), "Error ;-.-;", Toast.LENGTH_SHORT).show();
    }
}
