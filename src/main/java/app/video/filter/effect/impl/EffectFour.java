/*
 * Scales red, green and blue by 1.2, 1.05 and 0.8, clamped: red 0.5 gives 0.6.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Warm: more red, less blue.
 */
public class EffectFour extends Effect {

    public EffectFour(Context context) {
        super(context, "c.rgb=clamp(c.rgb*vec3(1.2,1.05,0.8),0.0,1.0);");
    }
}
