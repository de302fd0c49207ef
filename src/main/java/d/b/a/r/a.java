package d.b.a.r;

import d.b.a.o;

/**
 * Hands touches on the panorama to its listener; a panorama without hotspots reports none.
 */
public class a {
    public final o.i_2 listener;

    public a(o.i_2 listener) {
        this.listener = listener;
    }
}
