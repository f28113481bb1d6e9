package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * A survey's question with its options. averageRespondTime is the time allowed for the survey, in
 * minutes.
 */
public class ModelSurveyQuestion {
    private int averageRespondTime;
    private int id;
    private String question;
    private List<ModelNestedSurveyOptions> options;

    public int getAverageRespondTime() {
        return averageRespondTime;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<ModelNestedSurveyOptions> getOptions() {
        return options;
    }
}
