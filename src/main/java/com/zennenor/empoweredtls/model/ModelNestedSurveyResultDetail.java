package com.zennenor.empoweredtls.model;

/**
 * One answer of a submitted nested survey: the question and the option chosen for it.
 */
public class ModelNestedSurveyResultDetail {
    private int surveyQuestionId;
    private int surveyOptionId;

    public void setSurveyQuestionId(int surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }

    public void setSurveyOptionId(int surveyOptionId) {
        this.surveyOptionId = surveyOptionId;
    }
}
