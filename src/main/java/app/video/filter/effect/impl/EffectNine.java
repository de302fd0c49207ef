package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Black and white: luminance cut at one half.
 */
public class EffectNine extends Effect {

    public EffectNine(Context context) {
        super(context, "c.rgb=vec3(step(0.5,dot(c.rgb,vec3(0.299,0.587,0.114))));");
    }
}
