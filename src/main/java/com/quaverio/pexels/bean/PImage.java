/*
 * Holds a Pixabay image hit's id and addresses; its thumbnail is webformatURL, or previewURL when
 * that is null.
 */
package com.quaverio.pexels.bean;

import androidx.annotation.Keep;

/**
 * A Pixabay image hit.
 */
@Keep
public class PImage extends PixabayBean {
    private long id;
    private String pageURL;
    private String previewURL;
    private String webformatURL;
    private String largeImageURL;

    public long getId() { return id; }
    public String getPageURL() { return pageURL; }
    public String getLargeImageURL() { return largeImageURL; }

    @Override
    public String getThumb() { return webformatURL != null ? webformatURL : previewURL; }
}
