package com.zennenor.empoweredtls.model;

/**
 * The master id of a user, that reminders are addressed by.
 */
public class ModelResponseGetMasterId {
    private String id;

    public String getId() {
        return id;
    }
}
