package app.gallery;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tells the selector's listener the key of the spinner entry picked, when it differs from the
 * selected one (the spinner's own first report of its initial entry is not a change).
 */
public class ModeItemListener implements AdapterView.OnItemSelectedListener {
    public final ModeSelector selector;

    public ModeItemListener(ModeSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int mode = selector.modes.keyAt(position);
        if (mode != selector.selectedMode) {
            selector.selectedMode = mode;
            selector.listener.onModeSelected(mode);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
