/*
 * Holds one banner image path, filled only through reflection.
 */
package com.zennenor.empoweredtls.model;

public class ModelBannerPaths {
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
