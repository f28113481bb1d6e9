package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * One answered question of a submitted evaluation, as its preview shows it: a subjective question
 * shows subjectiveAnswer, any other givenAnswer.
 */
public class ModelPreviewQnA implements Serializable {
    private String questionText;
    private String questionType;
    private String subjectiveAnswer;
    private String givenAnswer;
    private String answerReview;

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public String getAnswerReview() {
        return answerReview;
    }
}
