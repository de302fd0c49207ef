package app.panorama;

/**
 * Fling: degrees per frame for each pixel per second of fling velocity, and the share of the
 * turn kept from one frame to the next.
 */
public class FlingConfig {
    public float sensitivity = 0.0005f;
    public float friction = 0.9f;
}
