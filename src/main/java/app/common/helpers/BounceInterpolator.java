package app.common.helpers;

import android.view.animation.Interpolator;

/**
 * A damped bounce: it overshoots 1 and settles on it, the swing shrinking with the amplitude
 * (smaller is quicker to settle) and repeating with the frequency.
 */
public class BounceInterpolator implements Interpolator {
    public final double amplitude;
    public final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
