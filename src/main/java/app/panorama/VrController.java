package app.panorama;

import app.panorama.mode.ModeSwitcher;
import app.panorama.mode.interactive.InteractiveModeManager;

/**
 * What the panorama screen drives: the display mode, the camera, the interactive mode, the GL
 * view and the GL thread. ImageController builds one and draws it.
 */
public abstract class VrController {
    public ModeSwitcher displayModeSwitcher;
    public EffectSource effect;
    public InteractiveModeManager interactiveModeManager;
    public Playback playback;
    public GlThread glThread;

    /** Frees the GL resources; runs on the GL thread. */
    public abstract void release();
}
