/*
 * Rounds each channel down to a multiple of 0.25: 0.6 becomes 0.5, 1.0 stays.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Posterize: four levels per channel.
 */
public class EffectEight extends Effect {

    public EffectEight(Context context) {
        super(context, "c.rgb=floor(c.rgb*4.0)/4.0;");
    }
}
