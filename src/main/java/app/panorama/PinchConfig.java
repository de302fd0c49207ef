package app.panorama;

/**
 * Pinch zoom limits.
 */
public class PinchConfig {
    public float min = 1;
    public float max = 4;
}
