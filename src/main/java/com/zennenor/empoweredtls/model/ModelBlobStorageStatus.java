/*
 * Holds one storage status string, filled only through reflection.
 */
package com.zennenor.empoweredtls.model;

public class ModelBlobStorageStatus {
    private String storageStatus;

    public String getStorageStatus() {
        return storageStatus;
    }
}
