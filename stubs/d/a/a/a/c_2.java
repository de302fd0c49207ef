// Stand-in for Play Billing's client type (the library is not served here), under the name
// MainActivity uses. The store is absent, so nothing can be bought.
package d.a.a.a;

import android.app.Activity;

import java.util.List;

public abstract class c_2 {

    /** Starts buying the given products; answers the purchases listener. */
    public abstract void launchBillingFlow(Activity activity, List<String> productIds);
}
