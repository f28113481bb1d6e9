package com.zennenor.empoweredtls.model;

/**
 * A publication: title, volume, published date ("yyyy-MM-dd HH:mm:ss") and icon path.
 */
public class ModelPublication {
    private String publication;
    private String volumeNumber;
    private String publishedDate;
    private String icon;

    public String getPublication() {
        return publication;
    }

    public String getVolumeNumber() {
        return volumeNumber;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getIcon() {
        return icon;
    }
}
