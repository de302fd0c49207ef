package app.panorama.mode.interactive;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.panorama.EffectSource;
import app.panorama.FlingConfig;
import app.panorama.GlThread;
import app.panorama.PinchConfig;

/**
 * Keeps the strategy of the interactive mode (1 MOTION, 2 TOUCH, 3 MOTION & TOUCH), active while
 * the screen is resumed, and hands it the GL view's touches.
 */
public class InteractiveModeManager implements View.OnTouchListener {
    public int mode;
    public boolean resumed;
    public InteractiveStrategy strategy;
    public final GlThread glThread;
    public final EffectSource camera;
    /** The pinch limits, or null when pinch is off. */
    public final PinchConfig pinch;
    public final FlingConfig fling;

    public InteractiveModeManager(Context context, int mode, EffectSource camera, PinchConfig pinch, FlingConfig fling,
            GlThread glThread) {
        this.mode = mode;
        this.camera = camera;
        this.pinch = pinch;
        this.fling = fling;
        this.glThread = glThread;
        this.strategy = new InteractiveStrategy(context, mode, camera, pinch, fling);
    }

    public void onResume(Context context) {
        resumed = true;
        strategy.activate(context);
    }

    public void switchMode(Context context, int mode) {
        if (strategy.isActive(context)) {
            strategy.deactivate(context);
        }
        this.mode = mode;
        strategy = new InteractiveStrategy(context, mode, camera, pinch, fling);
        if (resumed) {
            strategy.activate(context);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return strategy.onTouch(event);
    }

    /** Runs on the GL thread after the screen turned: the strategy follows the new orientation. */
    public static class ConfigurationTask implements Runnable {
        public final InteractiveModeManager manager;
        public final Context context;

        public ConfigurationTask(InteractiveModeManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        @Override
        public void run() {
            manager.strategy.onOrientationChanged(context);
        }
    }
}
