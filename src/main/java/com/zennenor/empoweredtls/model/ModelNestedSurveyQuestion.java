package com.zennenor.empoweredtls.model;

/**
 * One question of a nested (branching) survey.
 */
public class ModelNestedSurveyQuestion {
    private int questionId;
    private String question;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }
}
