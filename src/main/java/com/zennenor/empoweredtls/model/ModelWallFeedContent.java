package com.zennenor.empoweredtls.model;

/**
 * A file attached to a wall post, by its path on the server.
 */
public class ModelWallFeedContent {
    public String location;

    public String getLocation() {
        return location;
    }
}
