// Stand-in for Play Billing's table of results (the library is not served here), under the
// names MainActivity's inlined code reads, plus the two this stand-in reports itself.
package d.a.a.a;

public final class s {
    public static final g_2 k = new g_2(0);      // OK
    public static final g_2 d_4 = new g_2(5);    // already connecting
    public static final g_2 l = new g_2(-1);     // service disconnected
    public static final g_2 c = new g_2(3);      // billing unavailable
    public static final g_2 i = new g_2(5);      // invalid purchase token
    public static final g_2 b = new g_2(-2);     // feature not supported
    public static final g_2 TIMEOUT = new g_2(-3);
    public static final g_2 ERROR = new g_2(6);
}
