package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * The answer to one assessment question: the chosen option ids and, for a subjective question,
 * the typed text.
 */
public class ModelSubmitAssessmentOptions<T> {
    private int referenceQuestionID;
    private String optionType;
    private List<Integer> optionAnswerId;
    private String selectedAnswer;

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
