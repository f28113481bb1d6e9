/*
 * A read-only language entry of a multilingual module. It has no setters, so its fields come from
 * deserialisation and stay null when the server omits them. Each object pairs one language with
 * its content path and video id.
 */
package com.zennenor.empoweredtls.model;

/**
 * One language of a multilingual module and its content in that language.
 */
public class ModelGetMultiLangModule {
    private String language;
    private String langToDisplay;
    private String internalName;
    private String contentPath;
    private String youTubeVideoId;

    public String getLanguage() {
        return language;
    }

    public String getLangToDisplay() {
        return langToDisplay;
    }

    public String getInternalName() {
        return internalName;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getYouTubeVideoId() {
        return youTubeVideoId;
    }
}
