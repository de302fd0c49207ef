/*
 * Lists every entry in the shared Movies/Panorama Videos folder through a VideoAdapter, with no
 * ads. onViewCreated sets up the list and requests storage permissions if any are missing.
 * onResume then rescans the folder each time the screen comes back, provided hasPermissions
 * passes.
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravedor.videoplayer360.R;

import app.panorama.media.MediaItem;
import app.panorama.list.VideoAdapter;

import java.io.File;
import java.util.ArrayList;

public class DownloadVideoFragment extends Fragment{

    public RecyclerView recyclerView;

    /**
     * Request code for the permission dialog. There is no result callback here, so the reload
     * happens on the next onResume.
     */
    public int requestCode = 1;

    public String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public DownloadVideoFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume the scan runs again. With permissions missing, only a toast appears and
        // the list keeps whatever adapter it already had.
        if (hasPermissions(getContext(), permissions)) {
            ArrayList<MediaItem> videos = new ArrayList<>();
            File directory = Environment.getExternalStoragePublicDirectory("/Movies/Panorama Videos/");
            if (directory.exists()) {
                // A null from listFiles, for an unreadable path, is handled as an empty folder.
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        MediaItem video = new MediaItem();
                        video.title = file.getName();
                        // Each video carries both a file Uri in imageUri and the raw path in url.
                        // For clip.mp4 in the folder, title is clip.mp4 and url is the full path
                        // ending in clip.mp4.
                        video.imageUri = Uri.fromFile(file);
                        video.url = file.getPath();
                        videos.add(video);
                    }
                }
            }
            // A new VideoAdapter is built on every resume rather than the old one being refreshed.
            recyclerView.setAdapter(new VideoAdapter(getContext(), videos));
        } else {
            Toast.makeText(getContext(), "Storage Permission Denied!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // for checking runtime permissions
        if (!hasPermissions(getContext(), permissions)) {
            // The grant arrives asynchronously; the list is filled by a later onResume.
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
        }

        // recyclerView
        recyclerView = (RecyclerView) getView().findViewById(R.id.vidRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Returns false at the first denied permission. It returns true below API 23, for a null
     * context or array, and for an empty array.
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
