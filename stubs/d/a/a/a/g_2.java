// Stand-in for Play Billing's result (the library is not served here): field a is the response code.
package d.a.a.a;

public final class g_2 {
    public final int a;

    public g_2(int responseCode) {
        this.a = responseCode;
    }
}
