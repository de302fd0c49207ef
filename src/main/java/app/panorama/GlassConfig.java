package app.panorama;

/**
 * The glass (two-eye) display: how far apart the eyes are.
 */
public class GlassConfig {
    public float eyeDistance = 0.06f;
}
