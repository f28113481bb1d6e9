/*
 * A read-only record of one comment on a wall post. It has no constructor arguments or setters, so
 * its fields are filled by reflection-based deserialisation and stay false or null when absent.
 */
package com.zennenor.empoweredtls.model;

/**
 * One comment on a wall post.
 */
public class ModelFeedCommentsDetails {
    private boolean selfCommented;
    private String comment;
    private String createdDate;
    private String userName;
    private String profilePicture;

    public boolean isSelfCommented() {
        return selfCommented;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
