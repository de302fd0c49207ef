package app.panorama.mode;

import android.content.Context;

/**
 * The display mode: 101 draws the panorama once, 102 once for each eye, side by side.
 */
public class ModeSwitcher {
    public int mode;

    public void switchMode(Context context, int mode) {
        this.mode = mode;
    }
}
