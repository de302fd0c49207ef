/*
 * Builds each output channel from all three inputs, unclamped; white gives (1.351, 1.203, 0.937).
 */
package app.video.filter.effect.impl;

import android.content.Context;

import app.video.filter.core.Effect;

/**
 * Sepia: warm brown tones.
 */
public class EffectTwo extends Effect {

    public EffectTwo(Context context) {
        super(context, "c.rgb=vec3(dot(c.rgb,vec3(0.393,0.769,0.189)),dot(c.rgb,vec3(0.349,0.686,0.168)),dot(c.rgb,vec3(0.272,0.534,0.131)));");
    }
}
