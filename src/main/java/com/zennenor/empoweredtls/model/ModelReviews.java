package com.zennenor.empoweredtls.model;

/**
 * One review of a course: who wrote it, when, its text and its star rating.
 */
public class ModelReviews {
    private String useName;
    private String date;
    private String reviewText;
    private Double reviewRating;

    public String getUseName() {
        return useName;
    }

    public String getDate() {
        return date;
    }

    public String getReviewText() {
        return reviewText;
    }

    public Number getReviewRating() {
        return reviewRating;
    }
}
