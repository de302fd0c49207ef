/*
 * Plays a panoramic video full-screen in landscape from the PlayerConfig passed under
 * "configBundle". onCreate sets up the loading indicator, toolbar and title, then gives PanoPlayer
 * the path and GL surface before init. After init it optionally clears the player's overlays and
 * wires touch, toolbar and buffering listeners to it. The activity's pause, resume and destroy
 * callbacks are forwarded to the player.
 */
package com.bravedor.videoplayer360;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.video.control.BufferListener;
import app.video.control.TouchListener;
import app.video.control.ToolbarListener;

import androidx.appcompat.app.AppCompatActivity;

import app.video.PanoPlayer;
import app.video.ViewUtils;
import app.video.control.PlayerConfig;
import app.video.control.ToolbarController;
import app.video.filter.core.Effect;

import java.util.List;

public class PanoramaVideoPlayer extends AppCompatActivity {
    public PanoPlayer videoPlayer;
    public ToolbarController toolbarController;
    public PlayerConfig config;
    public ImageView bufferImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_panorama_video_player);

        // MainActivity.openPanoramaVideo sends this extra, and a launch without it throws right
        // away.
        config = (PlayerConfig) getIntent()
                .getSerializableExtra("configBundle");

        if (config == null) {
            throw new RuntimeException("config can't be null");
        }

        View imgFullScreen = findViewById(R.id.img_full_screen);
        imgFullScreen.setVisibility(View.GONE);
        bufferImage = findViewById(R.id.activity_imgBuffer);
        // The buffering image starts in its loading state when the screen opens.
        ViewUtils.setLoading(bufferImage, true);
        RelativeLayout playerToolbarContainer = findViewById(R.id.player_toolbar_control);
        RelativeLayout playerToolbarProgressContainer = findViewById(R.id.player_toolbar_progress);
        toolbarController = new ToolbarController(playerToolbarContainer, playerToolbarProgressContainer, this, false);
        TextView textView = (TextView) findViewById(R.id.video_title);
        // The title is the path's last segment, so a config path of "/videos/clip.mp4" shows
        // "clip.mp4".
        textView.setText(Uri.parse(config.path).getLastPathSegment());
        GLSurfaceView glSurfaceView  = (GLSurfaceView)findViewById(R.id.surface_view);

        videoPlayer = new PanoPlayer(this);
        // Path and surface are assigned before init, and overlays are touched only after it.
        videoPlayer.videoPath = config.path;
        videoPlayer.surfaceView = glSurfaceView;
        videoPlayer.init();

        // With clearOverlays set, as openPanoramaVideo always does, the overlay list is emptied,
        // and a null list is skipped.
        if (config.clearOverlays) {
            List<Effect> effects = videoPlayer.overlays;
            if (effects != null) {
                effects.clear();
            }
        }
        glSurfaceView.setOnTouchListener(new TouchListener(this));

        toolbarController.enabled = true;
        toolbarController.listener = new ToolbarListener(this);
        // The same toolbar controller is handed to the player's input, so both refer to one
        // instance.
        videoPlayer.input.toolbarController = toolbarController;

        videoPlayer.renderer.player.listener = new BufferListener(this);
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(windowManager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is created in onCreate, so it is set here unless onCreate threw before
        // creating it.
        videoPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.resume();
    }
}
