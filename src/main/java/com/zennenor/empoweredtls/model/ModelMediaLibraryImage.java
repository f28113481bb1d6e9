package com.zennenor.empoweredtls.model;

/**
 * One file of a media library album: its type (png, jpg, jpeg, mp3, mp4) and its path on the
 * server.
 */
public class ModelMediaLibraryImage {
    private String fileType;
    private String filePath;

    public String getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }
}
