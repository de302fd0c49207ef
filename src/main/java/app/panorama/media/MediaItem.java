package app.panorama.media;

import android.net.Uri;

/**
 * One entry of a gallery list: its title, the address to download or play (url) and the Uri it is
 * shown and opened from (imageUri).
 */
public class MediaItem {
    public String title;
    public String url;
    public Uri imageUri;

    public MediaItem() {
    }

    public MediaItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
