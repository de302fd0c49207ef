/*
 * Adds 0.2 to each channel, clamped to 1: 0.5 gives 0.7, 0.9 gives 1.0.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Bright: lifted brightness.
 */
public class EffectSeven extends Effect {

    public EffectSeven(Context context) {
        super(context, "c.rgb=clamp(c.rgb+0.2,0.0,1.0);");
    }
}
