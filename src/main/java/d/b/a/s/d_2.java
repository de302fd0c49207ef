package d.b.a.s;

/**
 * Fling: degrees per frame for each pixel per second of fling velocity, and the share of the
 * turn kept from one frame to the next.
 */
public class d_2 {
    public float sensitivity = 0.0005f;
    public float friction = 0.9f;
}
