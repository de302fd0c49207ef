package app.common.helpers;

import android.util.Log;
import android.view.View;

import com.bravedor.videoplayer360.MainActivity;

import d.a.a.a.g_2;

/**
 * Receives the result of connecting to the billing service. Only an OK result enables the
 * remove-ads button, whose click starts the purchase of the activity's product ids.
 */
public class BillingStateListener {
    public final MainActivity activity;

    public BillingStateListener(MainActivity activity) {
        this.activity = activity;
    }

    public void a(g_2 billingResult) {
        if (billingResult.a != 0) {
            Log.w("BillingClient", "Billing setup failed: " + billingResult.a);
            return;
        }
        activity.removeAdsButton.setEnabled(true);
        activity.removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.billingClient.launchBillingFlow(activity, activity.productIds);
            }
        });
    }
}
