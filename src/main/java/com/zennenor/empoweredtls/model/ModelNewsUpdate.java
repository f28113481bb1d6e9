package com.zennenor.empoweredtls.model;

/**
 * A news update: headline, description, source link and the server paths of its image and video
 * (null when it has none).
 */
public class ModelNewsUpdate {
    private String headline;
    private String detailDescription;
    private String source;
    private String imagePath;
    private String videoPath;

    public String getHeadline() {
        return headline;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getSource() {
        return source;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
