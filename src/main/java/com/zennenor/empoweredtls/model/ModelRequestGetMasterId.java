/*
 * Carries one user id, set once through the constructor and never read back here.
 */
package com.zennenor.empoweredtls.model;

public class ModelRequestGetMasterId {
    private String UserId;

    public ModelRequestGetMasterId(String userId) {
        UserId = userId;
    }
}
