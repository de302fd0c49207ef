// Stand-in for Play Billing's internal logger (the library is not served here), under the name
// MainActivity's inlined billing code calls.
package d.e.b.b.i.j;

import android.util.Log;

public final class b_2 {

    public static void c(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
