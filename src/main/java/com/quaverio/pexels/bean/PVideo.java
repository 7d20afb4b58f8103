/*
 * Holds a Pixabay video hit's id, page address and renditions; its thumbnail comes from the tiny
 * rendition.
 */
package com.quaverio.pexels.bean;

import androidx.annotation.Keep;

/**
 * A Pixabay video hit with its renditions.
 */
@Keep
public class PVideo extends PixabayBean {
    private long id;
    private String pageURL;
    private Videos videos;

    public long getId() { return id; }
    public String getPageURL() { return pageURL; }
    public Videos getVideos() { return videos; }

    /**
     * videos must not be null here.
     */
    @Override
    public String getThumb() { return videos.getTiny().getThumbnail(); }
}
