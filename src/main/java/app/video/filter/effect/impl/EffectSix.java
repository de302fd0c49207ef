/*
 * Stretches each channel away from 0.5 by 1.6, clamped: 0.6 gives 0.66, 0.2 gives 0.02.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Contrast: darks darker, lights lighter.
 */
public class EffectSix extends Effect {

    public EffectSix(Context context) {
        super(context, "c.rgb=clamp((c.rgb-0.5)*1.6+0.5,0.0,1.0);");
    }
}
