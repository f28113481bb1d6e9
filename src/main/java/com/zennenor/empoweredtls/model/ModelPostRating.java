package com.zennenor.empoweredtls.model;

/**
 * A course rating with its review text, as RatingAndReviewDialog posts it: the whole-star
 * rating, one of the one- to five-star flags set, and their average.
 */
public class ModelPostRating {
    private int courseId;
    private int reviewRating;
    private int oneStar;
    private int twoStar;
    private int threeStar;
    private int fourStar;
    private int fiveStar;
    private int ratingId;
    private int average;
    private String reviewText;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setReviewRating(int reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }
}
