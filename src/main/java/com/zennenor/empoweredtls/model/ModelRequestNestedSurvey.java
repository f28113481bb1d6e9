package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * The answers of a nested survey, sent when it is submitted.
 */
public class ModelRequestNestedSurvey {
    private int surveyId;
    private List<ModelNestedSurveyResultDetail> apiNestedSurveyResultDetail;

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setApiNestedSurveyResultDetail(List<ModelNestedSurveyResultDetail> apiNestedSurveyResultDetail) {
        this.apiNestedSurveyResultDetail = apiNestedSurveyResultDetail;
    }
}
