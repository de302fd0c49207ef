/*
 * Wraps an EffectSource so VideoPlayer can reach its view as frame host.
 */
package app.video;

public class SourceHolder implements EffectSource.EffectHost {
    public final EffectSource source;

    public SourceHolder(EffectSource bitmapEnvironment) {
        this.source = bitmapEnvironment;
    }
}
