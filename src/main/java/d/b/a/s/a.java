package d.b.a.s;

/**
 * The glass (two-eye) display: how far apart the eyes are.
 */
public class a {
    public float eyeDistance = 0.06f;
}
