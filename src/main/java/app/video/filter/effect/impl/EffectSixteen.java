package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Red only: red kept, the rest grey.
 */
public class EffectSixteen extends Effect {

    public EffectSixteen(Context context) {
        super(context, "c.rgb=c.r>1.4*max(c.g,c.b)?c.rgb:vec3(dot(c.rgb,vec3(0.299,0.587,0.114)));");
    }
}
