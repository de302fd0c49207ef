package app.common.helpers;

import android.util.Log;

import com.bravedor.videoplayer360.MainActivity;

import d.a.a.a.g_2;

/**
 * Receives the result of acknowledging a remove_ads purchase, which is only logged: the flag is
 * stored whatever it says.
 */
public class AcknowledgeListener {

    public AcknowledgeListener(MainActivity activity) {
    }

    public void a(g_2 billingResult) {
        Log.d("BillingClient", "Acknowledge result: " + billingResult.a);
    }
}
