// Stand-in for Play Billing's purchases-updated receiver (the library is not served here). Only
// the store sends its broadcast, and there is none here, so it receives nothing.
package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class v extends BroadcastReceiver {
    /** Whether the receiver is registered. */
    public boolean b;
    public final u c;

    public v(u manager) {
        this.c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
