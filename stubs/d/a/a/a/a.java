// Stand-in for Play Billing's acknowledge parameters (the library is not served here): a is the
// purchase token.
package d.a.a.a;

public final class a {
    public String a;

    public a(Object unused) {
    }
}
