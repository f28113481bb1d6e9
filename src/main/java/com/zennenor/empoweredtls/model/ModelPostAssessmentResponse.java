package com.zennenor.empoweredtls.model;

/**
 * The server's result of a submitted assessment: "passed" or "failed", the status of the attempt,
 * and the marks.
 */
public class ModelPostAssessmentResponse {
    private String assessmentResult;
    private String postAssessmentStatus;
    private float marksObtained;
    private int totalMarks;

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getPostAssessmentStatus() {
        return postAssessmentStatus;
    }

    public float getMarksObtained() {
        return marksObtained;
    }

    public int getTotalMarks() {
        return totalMarks;
    }
}
