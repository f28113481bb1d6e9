/*
 * Request body that is filled through setters and has no getters, so the class only carries values
 * out.
 */
package com.zennenor.empoweredtls.model;

/**
 * A learner's request for access to a course.
 */
public class ModelRequestForCourse {
    private int courseId;
    private String courseTitle;
    private String requestStatus;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }
}
