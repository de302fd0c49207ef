// Stand-in for Play Billing's acknowledge timeout (the library is not served here).
package d.a.a.a;

import app.common.helpers.AcknowledgeListener;

public final class e0 implements Runnable {
    public final AcknowledgeListener listener;

    public e0(AcknowledgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.TIMEOUT);
    }
}
