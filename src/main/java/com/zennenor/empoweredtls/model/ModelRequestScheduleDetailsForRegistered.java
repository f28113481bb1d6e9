package com.zennenor.empoweredtls.model;

/**
 * The schedule the learner is registered on, with its event logo.
 */
public class ModelRequestScheduleDetailsForRegistered extends ModelRequestScheduleDetails {
    private String eventLogo;

    public String getEventLogo() {
        return eventLogo;
    }
}
