package com.zennenor.empoweredtls.model;

/**
 * Who a schedule request of the learner is raised from, and at which level.
 */
public class ModelCourseRequested {
    private String requestedFrom;
    private String requestedFromLevel;

    public String getRequestedFrom() {
        return requestedFrom;
    }

    public String getRequestedFromLevel() {
        return requestedFromLevel;
    }
}
