package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * A submitted adaptive assessment attempt: one answer entry per question.
 */
public class ModelSubmitAdaptiveAssessment<T> {
    private List<T> aPIPostQuestionDetails;

    public void setaPIPostQuestionDetails(List<T> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }
}
