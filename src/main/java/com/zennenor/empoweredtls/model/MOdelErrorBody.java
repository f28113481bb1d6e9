package com.zennenor.empoweredtls.model;

/**
 * The server's error body: {"Description": ...}.
 */
public class MOdelErrorBody {
    private String Description;

    public String getDescription() {
        return Description;
    }
}
