package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * One image of a ProFAB product; the path is relative to the server.
 */
public class ModelProfabImages implements Serializable {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
