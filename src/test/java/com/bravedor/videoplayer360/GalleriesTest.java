/*
 * Robolectric tests for the online and downloaded galleries. The online screens read their lists
 * from JSON files in a temporary folder, named by the firestore.dir system property. Because that
 * load completes off the main thread, tests poll and drain the main looper until an adapter
 * appears. Rows are bound by forcing a layout, then their buttons are clicked and the outcome is
 * checked: download requests queued in the shadow DownloadManager, toasts, offline messages found
 * in the view tree, and intents that open the viewer or the player. The downloaded galleries list
 * files from the public Pictures and Movies folders and depend on the storage permission.
 */
package com.bravedor.videoplayer360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.FragmentAdapter;
import app.gallery.browse.DownloadImageFragment;
import app.gallery.browse.DownloadVideoFragment;
import app.gallery.browse.OnlineImageFragment;
import app.gallery.browse.OnlineVideoFragment;
import app.video.control.PlayerConfig;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {
    /**
     * Temporary folder that stands in for the remote store. Each test gets a new one, with the
     * images and videos collections written by setUp.
     */
    private File store;

    @Before
    public void setUp() throws Exception {
        MainActivity.adsRemoved = false;
        // The screens resolve the store folder from the firestore.dir system property, so it must
        // be set before any activity is built. The images collection has two entries (Beach, then
        // Hill) and the videos collection has one (Sea).
        store = Files.createTempDirectory("firestore").toFile();
        System.setProperty("firestore.dir", store.getPath());
        write(new File(store, "images.json"), "[{\"title\":\"Beach\",\"img\":\"https://example.org/beach.jpg\"},"
                + "{\"title\":\"Hill\",\"img\":\"https://example.org/hill.jpg\"}]");
        write(new File(store, "videos.json"), "[{\"title\":\"Sea\",\"video\":\"https://example.org/sea.mp4\"}]");
    }

    private static void write(File file, String text) throws Exception {
        // Creates the parent folders so the helper also works for nested paths such as the public
        // Pictures subfolder.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, so about two seconds. Each pass idles the main
        // looper so that results posted back from a background load get delivered. The final
        // assert fails the test if the condition never became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays the list out so that its rows are bound, and returns row i. */
    private static View row(RecyclerView list, int i) {
        // A RecyclerView creates and binds children only during layout. Measuring at an exact 1000
        // by 2000 size and laying it out makes the first rows exist as children, so getChildAt(i)
        // returns the row at adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(i);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against any CharSequence, including a styled one returned by
        // getText(), without converting it to a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first search of the whole subtree. It returns true at the first TextView whose
        // text matches exactly.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static FragmentAdapter pages(android.app.Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        FragmentAdapter adapter = (FragmentAdapter) ((androidx.viewpager.widget.ViewPager)
                activity.findViewById(R.id.myViewPager)).getAdapter();
        // Checks, for every page, that the tab text equals the adapter title, which shows the tabs
        // were built from the same adapter.
        for (int i = 0; i < adapter.getCount(); i++) {
            assertEquals(adapter.titles.get(i), tabs.getTabAt(i).getText().toString());
        }
        return adapter;
    }

    private static ShadowDownloadManager downloads() {
        // All screens share the application's DownloadManager, so request counts build up within
        // one test.
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Neither Wi-Fi nor mobile data connected. */
    private static void offline(Context context) {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Sets both network types to DISCONNECTED, so any check of Wi-Fi or mobile data reports no
        // connection.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    private static void grantStorage() {
        // Without these grants the downloaded galleries list nothing, as the permission test below
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Test
    public void onlineImagesAreListedAndDownloadedToPictures() throws Exception {
        OnlineFragmentsActivity activity = Robolectric.buildActivity(OnlineFragmentsActivity.class).setup().get();
        FragmentAdapter pages = pages(activity);
        assertEquals("Online Images", pages.titles.get(0));
        OnlineImageFragment images = (OnlineImageFragment) pages.fragments.get(0);
        // The adapter is created only after the store answers, so the test waits for it before
        // checking the progress bar and item count.
        waitFor(() -> images.imageAdapter != null);
        assertEquals(View.GONE, images.progressBar.getVisibility());
        assertEquals(2, images.imageAdapter.getItemCount());
        assertEquals("https://example.org/beach.jpg", images.images.get(0).url);

        View beach = row(images.recyclerView, 0);
        assertEquals("Beach", ((TextView) beach.findViewById(R.id.titleImg)).getText().toString());
        beach.findViewById(R.id.downBtn).performClick();
        assertEquals(1, downloads().getRequestCount());
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals(Uri.parse("https://example.org/beach.jpg"), shadowOf(request).getUri());
        // Joining the public folder with a subpath can leave a double slash, so slashes are
        // collapsed before checking the ending. The file name is the entry title plus the URL's
        // extension.
        assertTrue(shadowOf(request).getDestination().getPath().replace("//", "/").endsWith("Pictures/Panorama Images/Beach.jpg"));
        assertEquals("Downloading in few seconds, Please wait...", ShadowToast.getTextOfLatestToast());

        // offline, the row's button only says so
        offline(activity);
        // Row 1 is the Hill entry. The request count staying at 1 shows that no second download
        // was queued once the device went offline.
        row(images.recyclerView, 1).findViewById(R.id.downBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, downloads().getRequestCount());
        // The offline notice appears as a view in the window rather than as a toast, so the decor
        // view tree is searched for it.
        assertTrue(shows(activity.getWindow().getDecorView(), "Check Internet Connection"));
    }

    @Test
    public void onlineVideosAreDownloadedToMovies() throws Exception {
        OnlineFragmentsActivity activity = Robolectric.buildActivity(OnlineFragmentsActivity.class).setup().get();
        OnlineVideoFragment videos = (OnlineVideoFragment) pages(activity).fragments.get(1);
        waitFor(() -> videos.videoAdapter != null);
        View sea = row(videos.recyclerView, 0);
        assertEquals("Sea", ((TextView) sea.findViewById(R.id.titleImg)).getText().toString());
        sea.findViewById(R.id.downBtn).performClick();
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals(Uri.parse("https://example.org/sea.mp4"), shadowOf(request).getUri());
        // Videos go under Movies, while images go under Pictures.
        assertTrue(shadowOf(request).getDestination().getPath().replace("//", "/").endsWith("Movies/Panorama Videos/Sea.mp4"));
    }

    @Test
    public void offlineOpeningSaysSoAndAFailedFetchToasts() throws Exception {
        // Points the store at a folder that does not exist, so the fetch fails.
        System.setProperty("firestore.dir", new File(store, "missing").getPath());
        ActivityController<OnlineFragmentsActivity> controller = Robolectric.buildActivity(OnlineFragmentsActivity.class).create();
        OnlineFragmentsActivity activity = controller.get();
        // The network is marked offline after create() but before start and resume, so the screen
        // sees no connection when it becomes visible.
        offline(activity);
        controller.start().resume().visible();
        OnlineImageFragment images = (OnlineImageFragment) pages(activity).fragments.get(0);
        // The progress bar is already gone, and the offline message is shown before the failing
        // fetch reports back.
        assertEquals(View.GONE, images.progressBar.getVisibility());
        assertTrue(shows(activity.getWindow().getDecorView(), "Check Your Internet Connection"));
        // The failing fetch ends in an error toast and no adapter is ever set.
        waitFor(() -> "Error ;-.-;".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(images.imageAdapter);
    }

    @Test
    public void aFetchThatFailsAfterTheScreenIsClosedShowsNothing() throws Exception {
        // a slow store: each collection answers only when the test writes it
        String[] names = {"images.json", "videos.json"};
        for (String name : names) {
            new File(store, name).delete();
            // Each collection is replaced by a named pipe, which requires mkfifo on the host.
            // Opening a pipe for reading blocks until a writer opens it, so the fetch stays in
            // flight until the data is written.
            assertEquals(0, new ProcessBuilder("mkfifo", new File(store, name).getPath()).start().waitFor());
        }
        // The screen is fully destroyed while both fetches are still blocked on their pipes.
        Robolectric.buildActivity(OnlineFragmentsActivity.class).setup().pause().stop().destroy();
        for (String name : names) {
            // Writing releases the blocked readers, and the content is not valid JSON, so both
            // fetches fail after the screen has gone.
            write(new File(store, name), "not json");
        }
        // Gives the failed fetches about half a second to post back to the main looper. No toast
        // may appear for a destroyed screen.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void downloadedImagesOpenInTheViewerAndVideosInThePlayer() throws Exception {
        grantStorage();
        // The same public subfolders the online downloads write to. Small placeholder contents are
        // enough, because only the file names and paths are checked.
        File image = new File(Environment.getExternalStoragePublicDirectory("/Pictures/Panorama Images"), "Beach.jpg");
        File video = new File(Environment.getExternalStoragePublicDirectory("/Movies/Panorama Videos/"), "Sea.mp4");
        write(image, "jpg");
        write(video, "mp4");
        DownloadFragmentsActivity activity = Robolectric.buildActivity(DownloadFragmentsActivity.class).setup().get();
        FragmentAdapter pages = pages(activity);
        assertEquals("Downloaded Videos", pages.titles.get(1));

        DownloadImageFragment images = (DownloadImageFragment) pages.fragments.get(0);
        View beach = row(images.recyclerView, 0);
        // Downloaded rows show the file name with its extension and hide the download button.
        assertEquals("Beach.jpg", ((TextView) beach.findViewById(R.id.titleImg)).getText().toString());
        assertEquals(View.GONE, beach.findViewById(R.id.downBtn).getVisibility());
        beach.findViewById(R.id.myImg).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PanoramaImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Uri.fromFile(image), viewer.getData());

        DownloadVideoFragment videos = (DownloadVideoFragment) pages.fragments.get(1);
        row(videos.recyclerView, 0).findViewById(R.id.myImg).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PanoramaVideoPlayer.class.getName(), player.getComponent().getClassName());
        // The player receives the file path in a serialized PlayerConfig under the "configBundle"
        // extra, rather than as intent data.
        assertEquals(video.getPath(), ((PlayerConfig) player.getSerializableExtra("configBundle")).path);
    }

    @Test
    public void withoutPermissionNothingIsListedAndAMissingFolderListsNothing() {
        // No permission was granted in this part, so the page sets no adapter at all and a denial
        // toast is shown.
        DownloadFragmentsActivity denied = Robolectric.buildActivity(DownloadFragmentsActivity.class).setup().get();
        assertNull(((DownloadImageFragment) pages(denied).fragments.get(0)).recyclerView.getAdapter());
        assertEquals("Storage Permission Denied!", ShadowToast.getTextOfLatestToast());

        grantStorage();
        File folder = Environment.getExternalStoragePublicDirectory("/Pictures/Panorama Images");
        File[] left = folder.listFiles();
        // listFiles returns null when the folder is missing, so null is treated as empty. The
        // files are deleted first because File.delete does not remove a folder that still has
        // content.
        for (File file : left == null ? new File[0] : left) {
            file.delete();
        }
        folder.delete();
        DownloadFragmentsActivity empty = Robolectric.buildActivity(DownloadFragmentsActivity.class).setup().get();
        RecyclerView.Adapter<?> list = ((DownloadImageFragment) pages(empty).fragments.get(0)).recyclerView.getAdapter();
        // With the permission granted and no folder, the page still sets an adapter, but it holds
        // zero items.
        assertNotNull(list);
        assertEquals(0, list.getItemCount());
    }
}
