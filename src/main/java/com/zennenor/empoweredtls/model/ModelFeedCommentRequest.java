package com.zennenor.empoweredtls.model;

/**
 * A new comment on the wall post feedTableId.
 */
public class ModelFeedCommentRequest {
    private int feedTableId;
    private String comment;

    public void setFeedTableId(int feedTableId) {
        this.feedTableId = feedTableId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
