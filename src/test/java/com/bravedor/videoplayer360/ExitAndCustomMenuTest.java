/*
 * Robolectric tests for the exit screen and the custom menu. Each test builds its activity through
 * the full setup, clicks the view fields the activity exposes, and reads the outcome from three
 * places: the shadow's queue of started intents, the latest shown dialog, and isFinishing(). Ads
 * stay enabled throughout, so every button has to navigate while the interstitial code paths are
 * active.
 */
package com.bravedor.videoplayer360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitAndCustomMenuTest {

    @Before
    public void adsShown() {
        // The flag is static and the screens under test read it. Setting it to false before each
        // test means every test starts with ads shown, whatever an earlier test left in it.
        MainActivity.adsRemoved = false;
    }

    @Test
    public void exitScreenYesClosesTheTaskNoClosesTheScreenAndRateAsks() {
        ByeActivity yes = Robolectric.buildActivity(ByeActivity.class).setup().get();
        // No ad loads in the test environment, so the yes button must finish the screen even
        // without a loaded interstitial.
        assertFalse(yes.interestitialAd.isLoaded());
        yes.yesButton.performClick();
        assertTrue(yes.isFinishing());

        ByeActivity no = Robolectric.buildActivity(ByeActivity.class).setup().get();
        // A second instance is used because the first one is already finishing and its buttons can
        // no longer be checked.
        no.rateButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5f);
        assertEquals("https://play.google.com/store/apps/details?id=com.bravedor.videoplayer360",
                shadowOf(no).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(no.isFinishing());
        no.noButton.performClick();
        assertTrue(no.isFinishing());
    }

    @Test
    public void customMenuOpensOnlineAndDownloadedGalleriesAndGoesBack() {
        CustomMenuActivity menu = Robolectric.buildActivity(CustomMenuActivity.class).setup().get();
        // The ad-free layout is visible because the setup left the ads enabled.
        assertEquals(View.VISIBLE, menu.adFreeLayout.getVisibility());
        menu.onlineButton.performClick();
        assertEquals(OnlineFragmentsActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.downloadButton.performClick();
        assertEquals(DownloadFragmentsActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // before the ads SDK reports initialization there is no interstitial: the galleries open all the same
        menu.interstitialAd = null;
        // The gallery buttons are clicked again after the interstitial is nulled. Each must still
        // start its gallery directly, with no ad to show first.
        menu.onlineButton.performClick();
        assertEquals(OnlineFragmentsActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.downloadButton.performClick();
        assertEquals(DownloadFragmentsActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // The back control has no field on the activity, so it is looked up by id.
        menu.findViewById(R.id.onBack).performClick();
        assertTrue(menu.isFinishing());
    }
}
