package app.media;

/**
 * An online search result shown in the media grid: its thumbnail address.
 */
public interface MediaItem {
    String getThumb();
}
