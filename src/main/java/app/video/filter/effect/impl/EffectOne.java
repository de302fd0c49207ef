/*
 * Sets every channel to the weighted luminance; the weights sum to 1, so pure red gives 0.299.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Grayscale: each pixel's luminance.
 */
public class EffectOne extends Effect {

    public EffectOne(Context context) {
        super(context, "c.rgb=vec3(dot(c.rgb,vec3(0.299,0.587,0.114)));");
    }
}
