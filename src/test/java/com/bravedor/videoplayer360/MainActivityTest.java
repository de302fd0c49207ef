/*
 * Robolectric tests for the main screen. They cover the storage permission request, the bouncing
 * remove-ads button, the image and video pickers and where their results lead, the navigation
 * buttons, the popup menu's rating and policy entries, and the ad-removal purchase flow. Purchase
 * state is read back from the "remove_ads" boolean in the "myPref" shared preferences. A fake
 * media store content provider turns picked video URIs into file paths. For billing, the package
 * manager is made to resolve and bind the store's billing service, so the client can connect.
 */
package com.bravedor.videoplayer360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.PopupMenu;
import android.widget.RatingBar;

import com.android.billingclient.api.Purchase;

import app.common.helpers.BounceInterpolator;
import app.video.control.PlayerConfig;

import d.a.a.a.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches the main screen with storage permission granted. */
    private static MainActivity launch() {
        // The permissions are granted before the activity is built, so the screen finds them
        // already held during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean adsRemovedStored() {
        // The preference defaults to false, so an unset key counts as ads not removed.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE)
                .getBoolean("remove_ads", false);
    }

    private static Purchase purchase(int state, boolean acknowledged) throws Exception {
        // Builds a purchase from its JSON form, with a fixed product, state, acknowledged flag and
        // token.
        return new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"token\"}");
    }

    @Test
    public void mainScreenAsksForStorageBouncesAndKeepsRemoveAdsDisabledWithoutStore() {
        // Built without granting storage, so that the permission request shows up in the shadow.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.imagesButton.getVisibility());
        assertEquals(View.VISIBLE, activity.videosButton.getVisibility());
        assertEquals(View.VISIBLE, activity.customButton.getVisibility());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1, with read access as the first permission asked for.
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", request.requestedPermissions[0]);

        Interpolator bounce = activity.removeAdsButton.getAnimation().getInterpolator();
        assertTrue(bounce instanceof BounceInterpolator);
        // The interpolator starts at 0, overshoots above 1.1 by a fraction of 0.2, and settles at
        // about 1 by the end.
        assertEquals(0f, bounce.getInterpolation(0), 1e-6);
        assertTrue(bounce.getInterpolation(0.2f) > 1.1f);
        assertEquals(1f, bounce.getInterpolation(1), 0.01);

        // no store on the device: the connect code ends unavailable and the client is disconnected
        assertFalse(activity.removeAdsButton.isEnabled());
        assertEquals(0, ((d.a.a.a.d_2) activity.billingClient).a);
        assertNotNull(activity.interstitialAd);
        assertEquals(View.VISIBLE, activity.adFreeLayout.getVisibility());
    }

    @Test
    public void storedPurchaseHidesAdsAndRunsNoAdCode() {
        // commit() writes synchronously, so the stored purchase is visible to the activity built
        // next.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE).edit()
                .putBoolean("remove_ads", true).commit();
        MainActivity activity = launch();
        // The activity copies the stored preference into the static flag, which the other screens
        // read.
        assertTrue(MainActivity.adsRemoved);
        assertEquals(View.GONE, activity.removeAdsButton.getVisibility());
        assertEquals(View.GONE, activity.adFreeLayout.getVisibility());
        assertNull(activity.billingClient);
        assertNull(activity.interstitialAd);

        // with ads removed the picker opens once, straight away
        activity.imagesButton.performClick();
        // Request code 100 is the image picker. The second read returning null proves that exactly
        // one picker was started.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void pickedImageOpensTheViewer() {
        MainActivity activity = launch();
        activity.imagesButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Uri image = Uri.parse("content://media/external/images/media/4");
        // Feeding the result back through the shadow calls the activity's result handling with the
        // picked URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Intent viewer = next(activity);
        assertEquals(PanoramaImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image, viewer.getData());
    }

    @Test
    public void pickedVideoPlaysItsFilePathAndAnEmptyResultOpensNothing() {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        MainActivity activity = launch();
        activity.videosButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        Intent player = next(activity);
        assertEquals(PanoramaVideoPlayer.class.getName(), player.getComponent().getClassName());
        PlayerConfig config = (PlayerConfig) player.getSerializableExtra("configBundle");
        // The path comes from the row the fake provider returns for video id 7.
        assertEquals("/sdcard/Movies/7.mp4", config.path);
        // Configs built from a picked video have clearOverlays set.
        assertTrue(config.clearOverlays);

        activity.videosButton.performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/missing")));
        assertEquals(Intent.ACTION_PICK, next(activity).getAction()); // the last one started: no player
        // No path is kept from the failed lookup.
        assertNull(activity.selectedPath);
    }

    @Test
    public void customOpensTheMenuAndBackTheExitScreen() {
        MainActivity activity = launch();
        activity.customButton.performClick();
        assertEquals(CustomMenuActivity.class.getName(), next(activity).getComponent().getClassName());
        // before the ads SDK reports initialization there is no interstitial: the menu opens all the same
        activity.interstitialAd = null;
        // With the interstitial set to null, the menu button must still start the menu.
        activity.customButton.performClick();
        assertEquals(CustomMenuActivity.class.getName(), next(activity).getComponent().getClassName());
        // Back on the main screen opens the exit screen instead of simply closing.
        activity.onBackPressed();
        assertEquals(ByeActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void popupMenuRatesAndOpensThePrivacyPolicy() {
        MainActivity activity = launch();
        activity.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        // Item 0 opens the rating dialog and item 1 opens the privacy policy.
        listener.onMenuItemClick(popup.getMenu().getItem(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3f);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertFalse(dialog.isShowing());

        listener.onMenuItemClick(popup.getMenu().getItem(0));
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(4.5f);
        assertEquals("https://play.google.com/store/apps/details?id=com.bravedor.videoplayer360",
                next(activity).getDataString());

        listener.onMenuItemClick(popup.getMenu().getItem(1));
        assertEquals("https://docs.example/privacy-policy", next(activity).getDataString());
    }

    @Test
    public void storeConnectionEnablesRemoveAdsAndAPurchaseIsStoredAndAcknowledged() throws Exception {
        // a store on the device: its billing service resolves and binds
        Context app = RuntimeEnvironment.getApplication();
        // The billing client binds to the store's service with this action and package.
        // Registering a ResolveInfo for the intent and a binder for the component lets both the
        // resolve step and the bind step succeed.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "BillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, store);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), new Binder());

        MainActivity activity = launch();
        // The connection callback is posted to the main looper, so the remove-ads button is
        // enabled only after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.removeAdsButton.isEnabled());

        // buying answers unavailable: nothing is stored
        activity.removeAdsButton.performClick();
        assertFalse(adsRemovedStored());

        // a purchase reported by the store is stored, acknowledged and thanked for
        activity.v(new g_2(0), Collections.singletonList(purchase(1, false)));
        assertTrue(adsRemovedStored());
        assertEquals("Purchase done. you are now a premium member.", ShadowToast.getTextOfLatestToast());
        // The acknowledgement finishes asynchronously. This waits up to about a second, idling the
        // main looper every 20 ms, until the billing log records a result.
        for (int i = 0; i < 50 && !acknowledged(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(acknowledged());

        // later screens show no ads
        MainActivity later = launch();
        // A new launch reads the stored preference, so the ad-free layout is hidden from the
        // start.
        assertEquals(View.GONE, later.adFreeLayout.getVisibility());
    }

    private static boolean acknowledged() {
        // Looks through Robolectric's captured logcat for the "BillingClient" tag and accepts any
        // message that starts with "Acknowledge result".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient")) {
            if (item.msg.startsWith("Acknowledge result")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pendingPurchaseIsIgnoredAndAlreadyOwnedIsStored() throws Exception {
        MainActivity activity = launch();
        // A purchase whose JSON state is 4 leaves the preference unset.
        activity.v(new g_2(0), Collections.singletonList(purchase(4, true)));
        assertFalse(adsRemovedStored());
        // Result code 7 with a null purchase list sets the preference anyway.
        activity.v(new g_2(7), null);
        assertTrue(adsRemovedStored());
    }

    /** The media store's answer: the file path of video 7, no row for anything else. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection, and the single row holds one value. The
            // caller is therefore expected to ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the last path segment is checked, so any URI whose last segment is "7" gets the
            // row. Every other URI gets an empty cursor.
            if (uri.getLastPathSegment().equals("7")) {
                cursor.addRow(new Object[] {"/sdcard/Movies/7.mp4"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
