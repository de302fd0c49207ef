/*
 * Landscape, full-screen video player that keeps the screen on while showing a panorama video. It
 * reads a PlayerConfig from the launching intent, builds a PanoPlayer around the layout's
 * GLSurfaceView, and connects touch input, the toolbar controller and a buffering listener to it.
 * Pause, resume and destroy are forwarded to the player.
 */
package com.jalravex.ads.vrlib.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravedor.videoplayer360.R;

import app.video.PanoPlayer;
import app.video.ViewUtils;
import app.video.control.BufferListener;
import app.video.control.PlayerConfig;
import app.video.control.TouchListener;
import app.video.control.ToolbarController;
import app.video.control.ToolbarListener;

public class PanoPlayerActivity extends Activity {

    public PanoPlayer player;
    public ToolbarController controller;
    public PlayerConfig config;

    public ImageView bufferView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.player_activity_layout);

        // A missing extra falls back to a default PlayerConfig, so config is not null below.
        config = (PlayerConfig) getIntent().getSerializableExtra("configBundle");
        if (config == null) {
            config = new PlayerConfig();
        }

        findViewById(R.id.img_full_screen).setVisibility(View.GONE);

        bufferView = (ImageView) findViewById(R.id.activity_imgBuffer);
        // The buffering indicator starts in its loading state before the player is built.
        ViewUtils.setLoading(bufferView, true);

        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.player_toolbar_control);
        RelativeLayout toolbarProgress = (RelativeLayout) findViewById(R.id.player_toolbar_progress);
        controller = new ToolbarController(toolbar, toolbarProgress, this, false);

        TextView titleView = (TextView) findViewById(R.id.video_title);
        // The title is the last path segment of the video path; for example, a path ending in
        // trip.mp4 shows trip.mp4.
        titleView.setText(Uri.parse(config.path).getLastPathSegment());

        GLSurfaceView surfaceView = (GLSurfaceView) findViewById(R.id.surface_view);

        player = new PanoPlayer(this);
        // The path and surface are set before init, and overlays are cleared only after init has
        // run.
        player.videoPath = config.path;
        player.surfaceView = surfaceView;
        player.init();

        // Overlays are dropped only when the config asks for it and the overlay list exists.
        if (config.clearOverlays && player.overlays != null) {
            player.overlays.clear();
        }
        surfaceView.setOnTouchListener(new TouchListener(this));

        // The controller is enabled and given its listener, then shared with the player's input
        // handler.
        controller.enabled = true;
        controller.listener = new ToolbarListener(this);
        player.input.toolbarController = controller;

        // The buffering listener is attached to the player held by the renderer, after all other
        // wiring is done.
        player.renderer.player.listener = new BufferListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resume();
    }
}
