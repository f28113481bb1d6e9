package com.zennenor.empoweredtls.model;

/**
 * The server's answer to a like: whether the user now likes the post, and its like count.
 */
public class ModelLikeFeedResponse {
    public boolean selfLiked;
    public int likes;
}
