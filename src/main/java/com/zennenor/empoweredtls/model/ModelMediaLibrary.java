/*
 * A read-only album entry with an id and a name, both filled from server data.
 */
package com.zennenor.empoweredtls.model;

/**
 * A media library album.
 */
public class ModelMediaLibrary {
    private int id;
    private String albumName;

    public int getId() {
        return id;
    }

    public String getAlbumName() {
        return albumName;
    }
}
