/*
 * Holds a course's adaptive assessment header as read-only data. No constructor or setter assigns
 * the fields, so only reflection, such as JSON parsing, fills them, and any value left out stays 0
 * or null.
 */
package com.zennenor.empoweredtls.model;

/**
 * A course's adaptive assessment settings and the user's last result (status "Passed"/"Failed",
 * marks).
 */
public class ModelAdaptiveHeader {
    private String courseTitle;
    private String moduleTitle;
    private float passingPercentage;
    private int noofQuestion;
    private int durationInMins;
    private int noOfAttempts;
    private String status;
    private float obtainedMarks;
    /**
     * totalMarks is an int but obtainedMarks a float, so a fractional score such as 7.5 of 10 can
     * be held.
     */
    private int totalMarks;

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public float getPassingPercentage() {
        return passingPercentage;
    }

    public int getNoofQuestion() {
        return noofQuestion;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public String getStatus() {
        return status;
    }

    public float getObtainedMarks() {
        return obtainedMarks;
    }

    public int getTotalMarks() {
        return totalMarks;
    }
}
