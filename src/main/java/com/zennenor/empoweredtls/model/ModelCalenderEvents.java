package com.zennenor.empoweredtls.model;

/**
 * A calendar event as the server lists it; start is "yyyy-MM-dd'T'HH:mm:ss".
 */
public class ModelCalenderEvents {
    private String title;
    private String start;

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }
}
