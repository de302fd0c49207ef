/*
 * Multiplies the luminance by (0.1, 1, 0.1): white, of luminance 1, becomes (0.1, 1, 0.1).
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Night vision: green luminance.
 */
public class EffectFourteen extends Effect {

    public EffectFourteen(Context context) {
        super(context, "c.rgb=vec3(0.1,1.0,0.1)*dot(c.rgb,vec3(0.299,0.587,0.114));");
    }
}
