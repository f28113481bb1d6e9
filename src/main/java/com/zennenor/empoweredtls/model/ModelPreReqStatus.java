package com.zennenor.empoweredtls.model;

/**
 * The learner's status in a course's prerequisite course: its name and its status ("completed"
 * when done).
 */
public class ModelPreReqStatus {
    private String courseName;
    private String courseStatus;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseStatus() {
        return courseStatus;
    }
}
