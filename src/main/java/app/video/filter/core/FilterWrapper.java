package app.video.filter.core;

/**
 * A pending swap of the drawer's effect stage for a new effect; it runs on the GL thread.
 */
public class FilterWrapper implements Runnable {
    public final Drawer drawer;
    public final Effect effect;

    public FilterWrapper(Drawer drawer, Effect effect) {
        this.drawer = drawer;
        this.effect = effect;
    }

    @Override
    public void run() {
        for (Effect old : drawer.stages) {
            old.release();
        }
        drawer.stages.clear();
        effect.init();
        drawer.stages.add(effect);
    }
}
