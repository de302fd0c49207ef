/*
 * Checks that the service is declared in the app's manifest and survives a create, start and
 * destroy cycle under Robolectric.
 */
package com.bravedor.videoplayer360;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmFireBaseInstanceIDServiceTest {

    @Test
    public void registeredServiceStartsAndIsDestroyed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(context, FcmFireBaseInstanceIDService.class);
        // getServiceInfo throws when no matching component is declared, so an undeclared service
        // fails here before any lifecycle runs.
        assertEquals(FcmFireBaseInstanceIDService.class.getName(),
                context.getPackageManager().getServiceInfo(name, 0).name);

        // Runs with start id 1 and no flags. The test passes as long as no lifecycle callback
        // throws.
        Robolectric.buildService(FcmFireBaseInstanceIDService.class).create().startCommand(0, 1).destroy();
    }
}
