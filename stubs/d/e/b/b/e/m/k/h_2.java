// Stand-in for an internal Play-services base type (not served under this name) that the stray
// file a0 extends; nothing in the app uses either.
package d.e.b.b.e.m.k;

import d.e.b.b.e.d_2;

public class h_2 {

    public h_2(d_2[] features, boolean autoResolve, Object unused) {
    }

    public static class a {
    }
}
