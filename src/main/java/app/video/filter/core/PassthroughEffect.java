package app.video.filter.core;

import android.content.Context;

/**
 * No effect: shows the video as it is.
 */
public class PassthroughEffect extends Effect {

    public PassthroughEffect(Context context) {
        super(context, "");
    }
}
