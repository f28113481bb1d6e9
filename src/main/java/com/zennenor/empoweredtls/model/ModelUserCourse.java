/*
 * Read-only record of one course and a user's progress in it, exposed only through getters.
 */
package com.zennenor.empoweredtls.model;

/**
 * One course of a user, with that user's progress in it.
 */
public class ModelUserCourse {
    /**
     * courseId is the only numeric field and reads 0 if unset.
     */
    private int courseId;
    private String title;
    /**
     * Access dates are kept as text, because the class does no date parsing or formatting.
     */
    private String firstAccessDate;
    private String lastAccessDate;
    /**
     * timeSpent, progressinpercentage, assessmentPercentage and score are Strings, not numbers, so
     * any arithmetic on them needs a parse first.
     */
    private String timeSpent;
    private String progressinpercentage;
    private String assessmentPercentage;
    private String status;
    private String thumbnailPath;
    private String score;

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstAccessDate() {
        return firstAccessDate;
    }

    public String getLastAccessDate() {
        return lastAccessDate;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public String getProgressinpercentage() {
        return progressinpercentage;
    }

    public String getAssessmentPercentage() {
        return assessmentPercentage;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getScore() {
        return score;
    }
}
