// Stand-in for an internal Play-services base type (not served under this name) that the stray
// file a0 extends; nothing in the app uses either.
package d.e.b.b.e.m.k;

import com.google.android.gms.common.Feature;

public class h_2 {

    public h_2(Feature[] features, boolean autoResolve, Object unused) {
    }

    public static class a {
    }
}
