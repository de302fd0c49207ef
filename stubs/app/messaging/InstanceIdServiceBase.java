// Stand-in for Firebase's instance-ID service (Firebase is not served here): a plain service that
// starts and stops; no push token ever arrives.
package app.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIdServiceBase extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
