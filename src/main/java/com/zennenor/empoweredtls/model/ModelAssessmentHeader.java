/*
 * Holds an assessment's header as read-only data. No constructor or setter assigns the fields, so
 * only reflection, such as JSON parsing, fills them, and any value left out stays false, 0 or
 * null.
 */
package com.zennenor.empoweredtls.model;

/**
 * An assessment's settings and the user's standing in it: attempts left (noOfAttempts) of
 * totalNumberOfAttempts, SME evaluation and review, negative marking, and the last result (status
 * "Passed"/"Failed", assessmentStatus "completed", marks).
 */
public class ModelAssessmentHeader {
    private String courseTitle;
    private String moduleTitle;
    private float passingPercentage;
    private int noOfQuestion;
    private int durationInMins;
    /**
     * noOfAttempts and totalNumberOfAttempts are separate counts, and nothing here keeps one
     * within the other.
     */
    private int noOfAttempts;
    private int totalNumberOfAttempts;
    private boolean evaluationBySME;
    private boolean reviewedBySME;
    /**
     * negativeMarking and negativeMarkingPercentage arrive separately; this class does not tie the
     * percentage to the flag.
     */
    private boolean negativeMarking;
    private float negativeMarkingPercentage;
    /**
     * status and assessmentStatus are two separate strings, with no link enforced between them.
     */
    private String status;
    private String assessmentStatus;
    /**
     * obtainedMarks is a float and totalMarks an int, so a score of 7.5 of 10 can be held.
     */
    private float obtainedMarks;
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

    public int getNoOfQuestion() {
        return noOfQuestion;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public int getTotalNumberOfAttempts() {
        return totalNumberOfAttempts;
    }

    public boolean isEvaluationBySME() {
        return evaluationBySME;
    }

    public boolean isReviewedBySME() {
        return reviewedBySME;
    }

    public boolean isNegativeMarking() {
        return negativeMarking;
    }

    public float getNegativeMarkingPercentage() {
        return negativeMarkingPercentage;
    }

    public String getStatus() {
        return status;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public float getObtainedMarks() {
        return obtainedMarks;
    }

    public int getTotalMarks() {
        return totalMarks;
    }
}
