/*
 * Subtracts each colour channel from 1, so 0.2 becomes 0.8; alpha is kept.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Invert: the negative.
 */
public class EffectThree extends Effect {

    public EffectThree(Context context) {
        super(context, "c.rgb=1.0-c.rgb;");
    }
}
