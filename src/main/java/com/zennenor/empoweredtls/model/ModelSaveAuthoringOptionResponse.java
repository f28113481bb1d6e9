package com.zennenor.empoweredtls.model;

/**
 * The server's answer to a chosen popup option: completed is true when the option is right.
 */
public class ModelSaveAuthoringOptionResponse {
    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }
}
