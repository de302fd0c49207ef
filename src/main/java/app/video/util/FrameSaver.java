package app.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.IntBuffer;

/**
 * Saves a frame read back from GL (RGBA pixels, bottom row first) as a PNG in the public Pictures
 * folder, in the background, and says so in a toast.
 */
public class FrameSaver extends AsyncTask<Void, Void, File> {
    public final IntBuffer pixels;
    public final int width;
    public final int height;
    public final Context context;

    public FrameSaver(IntBuffer pixels, int width, int height, Context context) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.context = context;
    }

    @Override
    protected File doInBackground(Void... nothing) {
        int[] colors = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // bytes R, G, B, A read as a little-endian int: swap R and B to get ARGB
                int pixel = pixels.get((height - 1 - y) * width + x);
                colors[y * width + x] = (pixel & 0xff00ff00) | ((pixel & 0xff) << 16) | ((pixel >> 16) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, "frame_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        Toast.makeText(context, file != null ? "Frame saved: " + file.getName() : "Frame not saved",
                Toast.LENGTH_SHORT).show();
    }
}
