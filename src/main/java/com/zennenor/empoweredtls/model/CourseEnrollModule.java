package com.zennenor.empoweredtls.model;

/**
 * The organisation's course enrolment mode: "SelfEnroll", "TrainingRequest", "TrainingApproval",
 * "DirectAccess" or "NoAccess".
 */
public class CourseEnrollModule {
    private String value;

    public String getValue() {
        return value;
    }
}
