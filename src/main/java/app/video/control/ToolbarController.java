/*
 * Drives the two bar layouts of the player screen. The constructor finds the play button, seek bar
 * and time text, sends the back, effect, capture and play clicks and the seek drags to itself, and
 * sets the starting visibility. Clicks and user drags go on to listener, which must be set before
 * the first one arrives. show() makes both bars visible and, when enabled, posts this Runnable so
 * that run() hides them HIDE_DELAY_MS later.
 */
package app.video.control;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravedor.videoplayer360.R;

import java.util.Locale;

/**
 * The player's toolbar (back, effect, capture) and progress bar (play/pause, seek bar, time). Its
 * buttons and the seek bar report to the listener; when enabled, the bars hide themselves a few
 * seconds after they were shown.
 */
public class ToolbarController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Runnable {
    public static final long HIDE_DELAY_MS = 3000;
    public boolean enabled;
    public ToolbarListener listener;
    public final RelativeLayout toolbar;
    public final RelativeLayout progress;
    public final Button playButton;
    public final SeekBar seekBar;
    public final TextView timeText;

    public ToolbarController(RelativeLayout toolbar, RelativeLayout progress, Context context, boolean visible) {
        this.toolbar = toolbar;
        this.progress = progress;
        playButton = progress.findViewById(R.id.toolbar_play);
        seekBar = progress.findViewById(R.id.toolbar_seek);
        timeText = progress.findViewById(R.id.toolbar_time);
        toolbar.findViewById(R.id.toolbar_back).setOnClickListener(this);
        toolbar.findViewById(R.id.toolbar_effect).setOnClickListener(this);
        toolbar.findViewById(R.id.toolbar_capture).setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        setVisible(visible);
    }

    public void show() {
        setVisible(true);
        // Dropping any pending hide restarts the countdown, so each show keeps the bars up for a
        // full 3000 ms.
        toolbar.removeCallbacks(this);
        if (enabled) {
            toolbar.postDelayed(this, HIDE_DELAY_MS);
        }
    }

    /** Hides the bars. */
    @Override
    public void run() {
        setVisible(false);
    }

    private void setVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the position and length (ms) of the video, and Pause while it plays, Play otherwise. */
    public void update(int position, int duration, boolean playing) {
        // The max is set first so the new position is not cut to an older, shorter max.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        timeText.setText(time(position) + " / " + time(duration));
        playButton.setText(playing ? "Pause" : "Play");
    }

    private static String time(int ms) {
        // Minutes do not wrap at 60: 3725000 ms gives 62:05.
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }

    @Override
    public void onClick(View view) {
        show();
        int id = view.getId();
        if (id == R.id.toolbar_back) {
            listener.onBack();
        } else if (id == R.id.toolbar_play) {
            listener.onPlayPause();
        } else if (id == R.id.toolbar_effect) {
            listener.onEffect();
        } else {
            listener.onCapture();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        // Only user drags seek; the setProgress calls in update() arrive with fromUser false and
        // would otherwise seek on every frame.
        if (fromUser) {
            listener.onSeek(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
