package d.e.b.b.e.m.k;

import d.e.b.b.e.d_2;

public final class a0 extends h_2 {

    public final h_2.a c;

    public a0(h_2.a callback, d_2[] requiredFeatures, boolean isApiAvailable) {
        // Only the callback is kept here; the superclass always gets null.
        super(requiredFeatures, isApiAvailable, null);
        this.c = callback;
    }
}
