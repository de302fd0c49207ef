package com.bravedor.videoplayer360;

import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import app.common.helpers.ProjectionFactory;

import d.b.a.h_2;
import d.b.a.o;
import d.b.a.q.d_2;
import d.g.b.d0;

import java.io.IOException;
import java.io.InputStream;

public class PanoramaImageViewer extends ImageSupportiveActivity {
    public d0 player;
    public static final int startPosition = 0;

    @Override
    public o createController() {
        o.a builder = new o.a(this, null);
        builder.a = 101;
        builder.b = 2;
        o.c_2 bitmapProvider = new o.c_2() {
            @Override
            public void onProvideBitmap(d.b.a.w.a texture) {
                // the image to show is the Uri this screen was opened with (content or file)
                try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                    texture.setBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        d_2.b(bitmapProvider, "bitmap Provider can't be null!");
        builder.e = new d.b.a.w.a(bitmapProvider);
        builder.d = 1;
        o.i_2 orientationListener = new o.i_2() {};
        builder.h = new d.b.a.r.a(orientationListener);
        builder.f = true;
        builder.k = new ProjectionFactory();
        GLSurfaceView glSurfaceView = (GLSurfaceView) findViewById(R.id.gl_view);
        h_2.b_2 glTarget = new h_2.b_2(glSurfaceView, null);
        d_2.b(builder.e, "You must call video/bitmap function before build");
        // fill in defaults for anything not configured above
        if (builder.i == null) {
            builder.i = new d.b.a.b_2.b_3();
        }
        if (builder.g == null) {
            builder.g = new d.b.a.s.a();
        }
        if (builder.l == null) {
            builder.l = new d.b.a.s.h_2();
        }
        if (builder.m == null) {
            builder.m = new d.b.a.s.d_2();
        }
        builder.j = glTarget;
        o controller = new o(builder, null);
        return controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
