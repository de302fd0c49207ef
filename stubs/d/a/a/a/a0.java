// Stand-in for Play Billing's acknowledge call (the library is not served here). It would ask the
// store's service; there is no store, so it reports billing unavailable on the main thread.
package d.a.a.a;

import android.os.Handler;
import android.os.Looper;

import app.common.helpers.AcknowledgeListener;

import java.util.concurrent.Callable;

public final class a0 implements Callable<Void> {
    public final d_2 client;
    public final a params;
    public final AcknowledgeListener listener;

    public a0(d_2 client, a params, AcknowledgeListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(s.c);
            }
        });
        return null;
    }
}
