package com.zennenor.empoweredtls.model;

/**
 * A quiz of the quiz corner.
 */
public class ModelQuizCorner {
    private String quizTitle;

    public String getQuizTitle() {
        return quizTitle;
    }
}
