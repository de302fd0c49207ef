// Stand-in for Play Billing's client (the library is not served here), with the members that
// MainActivity's inlined connect and acknowledge code touches. Connecting binds the store's
// billing service found through the package manager; this machine has no store, so the connect
// code ends in "Billing service unavailable on device" and nothing is ever bought.
package d.a.a.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.common.helpers.BillingStateListener;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent with the bind intent. */
    public String b = "stand-in";
    public final u d_4;
    public final Context e;
    public ServiceConnection g;
    /** Whether the connected service acknowledges purchases. */
    public boolean k;
    public final h_2 listener;
    private IBinder service;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(boolean enablePendingPurchases, Context context, h_2 listener) {
        this.e = context;
        this.listener = listener;
        this.d_4 = new u(context);
    }

    /** Whether the client is connected to the billing service. */
    public boolean a() {
        return a == 2 && service != null;
    }

    /** Runs call in the background; if it has not finished after timeout ms, cancels it and runs onTimeout. */
    public Future<?> c(Callable<?> call, long timeout, final Runnable onTimeout) {
        final Future<?> future = executor.submit(call);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, timeout);
        return future;
    }

    /** The result to report when an async call could not be started. */
    public g_2 e() {
        return a == 0 || a == 3 ? s.l : s.ERROR;
    }

    @Override
    public void launchBillingFlow(Activity activity, List<String> productIds) {
        listener.v(s.c, null);
    }

    /** The connection to the store's billing service. */
    public class a implements ServiceConnection {
        public final BillingStateListener stateListener;

        public a(BillingStateListener stateListener, Object unused) {
            this.stateListener = stateListener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            d_2.this.a = 2;
            k = true;
            stateListener.a(s.k);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            d_2.this.a = 0;
        }
    }
}
