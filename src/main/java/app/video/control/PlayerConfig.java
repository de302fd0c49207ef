package app.video.control;

import java.io.Serializable;

/**
 * What a player screen plays (path: a file path or Uri) and whether it clears the overlay stages
 * after setting up; handed over in the "configBundle" extra.
 */
public class PlayerConfig implements Serializable {
    public String path = "";
    public boolean clearOverlays;
}
