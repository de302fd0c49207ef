// Stand-in for Play services' API feature type (not served under this name), used only by the
// stray file a0.
package d.e.b.b.e;

public final class d_2 {
}
