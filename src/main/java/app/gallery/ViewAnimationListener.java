package app.gallery;

import android.animation.ValueAnimator;

import com.bravedor.videoplayer360.ImageSupportiveActivity;

import app.panorama.EffectSource;

/**
 * Writes the animated "near", "eyeZ", "pitch", "yaw" and "roll" values into the panorama camera,
 * which the renderer draws through.
 */
public class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final EffectSource effectSource;

    public ViewAnimationListener(ImageSupportiveActivity activity, EffectSource effectSource) {
        this.effectSource = effectSource;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        effectSource.camera.near = (float) animation.getAnimatedValue("near");
        effectSource.camera.eyeZ = (float) animation.getAnimatedValue("eyeZ");
        effectSource.setPitch((float) animation.getAnimatedValue("pitch"));
        effectSource.setYaw((float) animation.getAnimatedValue("yaw"));
        effectSource.setRoll((float) animation.getAnimatedValue("roll"));
    }
}
