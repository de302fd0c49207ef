/*
 * Scales red, green and blue by 0.8, 1.05 and 1.2, clamped: blue 0.9 gives 1.0.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Cool: more blue, less red.
 */
public class EffectFive extends Effect {

    public EffectFive(Context context) {
        super(context, "c.rgb=clamp(c.rgb*vec3(0.8,1.05,1.2),0.0,1.0);");
    }
}
