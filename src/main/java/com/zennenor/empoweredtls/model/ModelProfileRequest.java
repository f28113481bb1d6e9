package com.zennenor.empoweredtls.model;

/**
 * The body of a profile request: the id of the user asked for.
 */
public class ModelProfileRequest<T> {
    private String ID;

    public void setID(String ID) {
        this.ID = ID;
    }
}
