package com.zennenor.empoweredtls.model;

/**
 * One question of a submitted assessment, for its review: the user's answer and the correct one.
 */
public class ModelAssessmentReview {
    private String questionText;
    private String givenAnswer;
    private String correctAnswer;

    public String getQuestionText() {
        return questionText;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
