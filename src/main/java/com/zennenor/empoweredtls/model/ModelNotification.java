/*
 * One read-only notification: its message, its type string and whether it has been read.
 */
package com.zennenor.empoweredtls.model;

public class ModelNotification {
    private String message;
    private String type;
    private boolean read;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }
}
