/*
 * One discussion post. The constructor sets only the message, so a post built locally has a null
 * userName and date.
 */
package com.zennenor.empoweredtls.model;

/**
 * A post in a course's discussion.
 */
public class ModelDiscussion {
    private String userName;
    private String message;
    private String date;

    public ModelDiscussion(String message) {
        this.message = message;
    }

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
