package com.zennenor.empoweredtls.model;

/**
 * A job role found by a search: its id and title.
 */
public class ModelJobRoleType {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
