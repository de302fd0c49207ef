package d.b.a.q;

/**
 * Checks of the panorama controller's settings.
 */
public final class d_2 {

    /** Throws a NullPointerException with the message when value is null. */
    public static void b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
