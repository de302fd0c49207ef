// Stand-in for Play Billing's broadcast manager (the library is not served here): a is the
// context the receiver b is registered with.
package d.a.a.a;

import android.content.Context;

public final class u {
    public final Context a;
    public final v b;

    public u(Context context) {
        this.a = context;
        this.b = new v(this);
    }
}
