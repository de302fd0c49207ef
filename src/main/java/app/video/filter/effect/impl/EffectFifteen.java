/*
 * Raises each channel to the power 1.8: 0.5 becomes about 0.29; 0 and 1 stay.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Gamma: darker mid-tones.
 */
public class EffectFifteen extends Effect {

    public EffectFifteen(Context context) {
        super(context, "c.rgb=pow(c.rgb,vec3(1.8));");
    }
}
