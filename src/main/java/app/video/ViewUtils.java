package app.video;

import android.view.View;
import android.widget.ImageView;

/**
 * View helpers of the player screens.
 */
public final class ViewUtils {

    /** Shows the buffer image while loading and hides it after. */
    public static void setLoading(ImageView bufferView, boolean loading) {
        bufferView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
