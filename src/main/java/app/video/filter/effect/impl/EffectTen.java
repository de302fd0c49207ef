package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Channel swap: red, green, blue rotated.
 */
public class EffectTen extends Effect {

    public EffectTen(Context context) {
        super(context, "c.rgb=c.brg;");
    }
}
