package app.video.filter.group;

import app.video.filter.core.Effect;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The effect stages drawn over the video, in order; changed on the UI thread and drawn on the GL
 * thread.
 */
public class FilterSet extends CopyOnWriteArrayList<Effect> {
}
