package com.zennenor.empoweredtls.model;

/**
 * A question of a course or module feedback, and the learner's answer to it.
 */
public class ModelFeedbackQuestion {
    private int questionId;
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
