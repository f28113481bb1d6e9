/*
 * One wall post. Its fields are public and also have getters, so any code can change them
 * directly, yet only caption has a setter.
 */
package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * One post of the social wall: its type ("text", "image", "pdf" or "video"), caption, counts and
 * attached contents.
 */
public class ModelWallFeedDetails {
    public int id;
    public String type;
    public String caption;
    /**
     * likes and comments are int counts that read 0 when unset. They can change only through
     * direct writes to the public fields.
     */
    public int likes;
    public int comments;
    public String createdDate;
    /**
     * selfLiked defaults to false and is read through getSelfLiked.
     */
    public boolean selfLiked;
    public String profilePicture;
    public String userName;
    /**
     * getWallFeedContents returns this field's own list, so changes made through it change this
     * post.
     */
    public List<ModelWallFeedContent> wallFeedContents;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getLikes() {
        return likes;
    }

    public int getComments() {
        return comments;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean getSelfLiked() {
        return selfLiked;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getUserName() {
        return userName;
    }

    public List<ModelWallFeedContent> getWallFeedContents() {
        return wallFeedContents;
    }
}
