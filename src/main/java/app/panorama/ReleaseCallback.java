package app.panorama;

/**
 * Frees the controller's GL resources; posted to the GL thread when the screen is destroyed.
 */
public class ReleaseCallback implements Runnable {
    public final VrController controller;

    public ReleaseCallback(VrController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.release();
    }
}
