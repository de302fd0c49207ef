/*
 * Mixes 35% grey 0.8 into each channel: 0 becomes 0.28, 1 becomes 0.93.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Fade: washed-out colours.
 */
public class EffectThirteen extends Effect {

    public EffectThirteen(Context context) {
        super(context, "c.rgb=mix(c.rgb,vec3(0.8),0.35);");
    }
}
