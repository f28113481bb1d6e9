package com.zennenor.empoweredtls.model;

/**
 * A survey's question details. averageRespondTime is the time allowed for the survey, in minutes.
 */
public class ModelSurveyQuestion {
    private int averageRespondTime;

    public int getAverageRespondTime() {
        return averageRespondTime;
    }
}
