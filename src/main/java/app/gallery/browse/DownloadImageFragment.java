/*
 * Lists the files in the shared Pictures/Panorama Images folder as a scrolling list, with a banner
 * ad unless ads are turned off. onViewCreated wires the list, starts ad setup and asks for storage
 * permissions if any are missing. onResume runs after it and rescans the folder on every return to
 * the screen, installing a fresh PanoramaImageAdapter. Both steps gate on the static
 * hasPermissions helper. When permission is missing, no new adapter is set.
 */
package app.gallery.browse;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bravedor.videoplayer360.MainActivity;
import com.bravedor.videoplayer360.R;

import app.panorama.media.MediaItem;
import app.panorama.list.PanoramaImageAdapter;

import app.panorama.AdsInitializer;

import java.io.File;
import java.util.ArrayList;

public class DownloadImageFragment extends Fragment {

    //ads
    public AdView adView;
    /**
     * Wraps the ad area; collapsed with GONE when MainActivity.adsRemoved is true.
     */
    public LinearLayout adFreeLayout;

    /**
     * Assigned in onViewCreated, which runs before onResume; the scan in onResume depends on that
     * order.
     */
    public RecyclerView recyclerView;

    /**
     * Request code for the permission dialog. This class has no result callback, so the folder is
     * only read on a later onResume that finds the permissions granted.
     */
    public int requestCode = 1;

    /**
     * hasPermissions needs every entry granted; one denied entry is enough to fail.
     */
    public String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public DownloadImageFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rescanning on each resume means files added while the screen was away show up when it
        // returns.
        if (hasPermissions(getContext(), permissions)) {
            ArrayList<MediaItem> images = new ArrayList<>();
            // A folder that does not exist is not an error; the list simply gets an empty adapter.
            File directory = Environment.getExternalStoragePublicDirectory("/Pictures/Panorama Images");
            if (directory.exists()) {
                // listFiles gives null when the path cannot be read as a directory, and that is
                // handled like an empty folder. Every entry becomes an item, with no filter on
                // name or type.
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        MediaItem image = new MediaItem();
                        image.title = file.getName();
                        // The title is only the file name, e.g. pano1.jpg, while the Uri is a file
                        // Uri for the full path.
                        image.imageUri = Uri.fromFile(file);
                        images.add(image);
                    }
                }
            }
            // Replaces any previous adapter instead of updating it.
            recyclerView.setAdapter(new PanoramaImageAdapter(getContext(), images));
        } else {
            Toast.makeText(getContext(), "Storage Permission Denied!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adFreeLayout = (LinearLayout) getView().findViewById(R.id.adFree);

        // With ads removed, the ad area is hidden and AudienceNetworkAds is not initialised;
        // otherwise that SDK is started here.
        if(MainActivity.adsRemoved)
        {
            adFreeLayout.setVisibility(View.GONE);
        } else
        {
            AudienceNetworkAds.initialize(getContext());
        }

        // The callback runs once AdsInitializer reports completion and reads adsRemoved again. The
        // banner that is loaded is the admain view from the layout, which takes the place of the
        // AdView built just above it.
        AdsInitializer.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete( InitializationStatus initializationStatus) {
                if(MainActivity.adsRemoved == false) {
                    adView = new AdView(getContext());
                    adView.setAdSize(AdSize.FULL_BANNER);
                    adView.setAdUnitId(getString(R.string.bannerad));

                    adView = (AdView) getView().findViewById(R.id.admain);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }
        });

        // for checking runtime permissions
        if (!hasPermissions(getContext(), permissions)) {
            // Only asks when something is missing. The answer comes back asynchronously, so
            // filling the list is left to onResume.
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
        }

        // recyclerView
        recyclerView = (RecyclerView) getView().findViewById(R.id.imgRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that its own size does not depend on the adapter contents.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Stops at the first permission not granted: read granted but write denied returns false on
     * the second check. It returns true without checking below API 23, where grants come at
     * install, and also when context or permissions is null or the array is empty.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
