// Stand-in for Play Billing's purchases-updated listener (the library is not served here).
package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void v(g_2 billingResult, List<Purchase> purchases);
}
