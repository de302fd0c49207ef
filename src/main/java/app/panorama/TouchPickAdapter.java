package app.panorama;

/**
 * Hands touches on the panorama to its listener; a panorama without hotspots reports none.
 */
public class TouchPickAdapter {
    public final ImageController.TouchPickListener listener;

    public TouchPickAdapter(ImageController.TouchPickListener listener) {
        this.listener = listener;
    }
}
