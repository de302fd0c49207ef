package app.panorama;

import java.util.ArrayList;
import java.util.List;

/**
 * Work for the GL thread: the renderer runs what was posted before it draws each frame. Once
 * destroyed it takes nothing more, and the renderer draws nothing more.
 */
public class GlThread {
    public boolean destroyed;
    private final List<Runnable> tasks = new ArrayList<>();

    public synchronized void post(Runnable task) {
        if (!destroyed) {
            tasks.add(task);
        }
    }

    /** Called by the renderer on the GL thread. */
    public void runTasks() {
        List<Runnable> posted;
        synchronized (this) {
            posted = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : posted) {
            task.run();
        }
    }
}
