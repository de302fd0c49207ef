package d.b.a.s;

/**
 * Pinch zoom limits.
 */
public class h_2 {
    public float min = 1;
    public float max = 4;
}
