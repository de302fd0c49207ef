/*
 * Darkens by distance from the texture centre: a corner, about 0.71 away, keeps about 43%.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Vignette: edges darkened.
 */
public class EffectEleven extends Effect {

    public EffectEleven(Context context) {
        super(context, "c.rgb*=1.0-0.8*length(v-0.5);");
    }
}
