package app.gallery;

import android.content.Context;
import android.util.SparseArray;

import com.bravedor.videoplayer360.ImageSupportiveActivity;

/**
 * The interactive-mode spinner's state: the mode names by key, the selected key and who is told
 * when another is selected.
 */
public class ModeSelector {
    public final Context context;
    public SparseArray<String> modes;
    public int selectedMode;
    public Listener listener;

    public ModeSelector(ImageSupportiveActivity activity) {
        this.context = activity;
    }

    public interface Listener {
        void onModeSelected(int mode);
    }
}
