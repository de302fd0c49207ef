package app.video.filter.effect;

/**
 * The colour effects in the order VideoRenderer.applyRandomEffect picks them: NONE, then one for
 * each of EffectOne to EffectSixteen.
 */
public enum EffectType {
    NONE, GRAYSCALE, SEPIA, INVERT, WARM, COOL, CONTRAST, BRIGHT, POSTERIZE, BLACK_AND_WHITE,
    CHANNEL_SWAP, VIGNETTE, SATURATE, FADE, NIGHT_VISION, GAMMA, RED_ONLY
}
