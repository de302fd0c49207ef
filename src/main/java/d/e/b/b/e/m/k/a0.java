/*
 * Keeps a callback in field c, while the feature array and availability flag go to the superclass
 * constructor.
 */
package d.e.b.b.e.m.k;

import com.google.android.gms.common.Feature;

public final class a0 extends h_2 {

    public final h_2.a c;

    public a0(h_2.a callback, Feature[] requiredFeatures, boolean isApiAvailable) {
        super(requiredFeatures, isApiAvailable, null);
        this.c = callback;
    }
}
