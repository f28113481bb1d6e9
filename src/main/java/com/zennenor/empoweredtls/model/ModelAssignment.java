/*
 * Carries one assignment. The constructor sets only the id and the submission, as when sending
 * one, while title and description have no setter and come only through reflection, such as JSON
 * parsing.
 */
package com.zennenor.empoweredtls.model;

/**
 * A course's assignment and the learner's submission (null until submitted).
 */
public class ModelAssignment {
    private int assignmentId;
    private String title;
    private String description;
    private String submission;

    public ModelAssignment(int assignmentId, String submission) {
        this.assignmentId = assignmentId;
        this.submission = submission;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubmission() {
        return submission;
    }
}
