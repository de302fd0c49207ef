/*
 * Displays the image passed as the launching intent's data as a touch-driven panorama on a
 * GLSurfaceView. createController fills an ImageController.Builder with a bitmap texture that
 * decodes that Uri, touch picking, pinch zoom and a projection factory. It then supplies a default
 * director and default glass, pinch and fling configs for any left null, and builds the controller
 * against the gl_view surface.
 */
package com.bravedor.videoplayer360;

import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import app.common.helpers.ProjectionFactory;

import app.panorama.BitmapTexture;
import app.panorama.Director;
import app.panorama.FlingConfig;
import app.panorama.GlassConfig;
import app.panorama.ImageController;
import app.panorama.PinchConfig;
import app.panorama.Playback;
import app.panorama.TouchPickAdapter;
import app.panorama.mode.interactive.InteractiveStrategy;

import d.g.b.d0;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class PanoramaImageViewer extends ImageSupportiveActivity {
    public d0 player;
    public static final int startPosition = 0;

    @Override
    public ImageController createController() {
        ImageController.Builder builder = new ImageController.Builder(this);
        builder.displayMode = 101;
        builder.interactiveMode = InteractiveStrategy.TOUCH;
        ImageController.BitmapProvider bitmapProvider = new ImageController.BitmapProvider() {
            @Override
            public void onProvideBitmap(BitmapTexture texture) {
                // the image to show is the Uri this screen was opened with (content or file)
                try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                    // decodeStream returns null for data it cannot decode, so an unreadable file
                    // yields a null bitmap, while an IOException leaves setBitmap uncalled.
                    texture.setBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        Objects.requireNonNull(bitmapProvider, "bitmap Provider can't be null!");
        builder.texture = new BitmapTexture(bitmapProvider);
        builder.contentType = 1;
        // The listener overrides nothing, so it keeps whatever defaults the interface declares.
        ImageController.TouchPickListener touchPickListener = new ImageController.TouchPickListener() {};
        builder.touchPick = new TouchPickAdapter(touchPickListener);
        builder.pinchEnabled = true;
        builder.projectionFactory = new ProjectionFactory();
        // R.id.gl_view must already be in the content view when this runs, because the surface is
        // looked up here rather than passed in.
        GLSurfaceView glSurfaceView = (GLSurfaceView) findViewById(R.id.gl_view);
        Playback.ViewPlayback glTarget = new Playback.ViewPlayback(glSurfaceView);
        Objects.requireNonNull(builder.texture, "You must call video/bitmap function before build");
        // fill in defaults for anything not configured above
        if (builder.director == null) {
            builder.director = new Director.Default();
        }
        if (builder.glass == null) {
            builder.glass = new GlassConfig();
        }
        if (builder.pinch == null) {
            builder.pinch = new PinchConfig();
        }
        if (builder.fling == null) {
            builder.fling = new FlingConfig();
        }
        // The playback target is set after the defaults, just before the controller is built.
        builder.playback = glTarget;
        return new ImageController(builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
