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

import app.common.helpers.PlayerStateListener;
import app.common.helpers.SurfaceTouchListener;
import app.common.helpers.ToolbarControlListener;

import c.b.c.h_2;

import app.video.e_2;
import app.video.f_2;
import d.f.a.a.q.a;
import d.f.a.a.q.l;

import java.util.List;

public class PanoramaVideoPlayer extends h_2 {
    public e_2 videoPlayer;
    public l toolbarController;
    public a config;
    public ImageView bufferImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_panorama_video_player);

        config = (a) getIntent()
                .getSerializableExtra("configBundle");

        if (config == null) {
            throw new RuntimeException("config can't be null");
        }

        View imgFullScreen = findViewById(R.id.img_full_screen);
        imgFullScreen.setVisibility(View.GONE);
        bufferImage = findViewById(R.id.activity_imgBuffer);
        f_2.n(bufferImage, true);
        RelativeLayout playerToolbarContainer = findViewById(R.id.player_toolbar_control);
        RelativeLayout playerToolbarProgressContainer = findViewById(R.id.player_toolbar_progress);
        toolbarController = new l(playerToolbarContainer, playerToolbarProgressContainer, this, false);
        TextView textView = (TextView) findViewById(R.id.video_title);
        textView.setText(Uri.parse(config.b).getLastPathSegment());
        GLSurfaceView glSurfaceView  = (GLSurfaceView)findViewById(R.id.surface_view);

        videoPlayer = new e_2(this);
        videoPlayer.g = config.b;
        videoPlayer.d_4 = glSurfaceView;
        videoPlayer.b();

        if (config.c) {
            List<d.f.a.a.l.c.a> effects = videoPlayer.h;
            if (effects != null) {
                effects.clear();
            }
        }
        glSurfaceView.setOnTouchListener(new SurfaceTouchListener(this));

        toolbarController.q = true;
        toolbarController.l = new ToolbarControlListener(this);
        videoPlayer.e.d = toolbarController;

        videoPlayer.b.f = new PlayerStateListener(this);
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(windowManager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.e();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.c();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.d();
    }
}
