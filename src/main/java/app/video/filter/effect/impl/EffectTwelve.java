/*
 * Pushes each channel away from the luminance by 1.8 times, clamped: (0.6, 0.4, 0.4), with
 * luminance 0.46, gives a red of about 0.71.
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Saturate: stronger colours.
 */
public class EffectTwelve extends Effect {

    public EffectTwelve(Context context) {
        super(context, "c.rgb=clamp(mix(vec3(dot(c.rgb,vec3(0.299,0.587,0.114))),c.rgb,1.8),0.0,1.0);");
    }
}
