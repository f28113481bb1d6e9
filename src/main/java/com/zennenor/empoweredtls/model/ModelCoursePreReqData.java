package com.zennenor.empoweredtls.model;

/**
 * Asks for the prerequisite status of a course.
 */
public class ModelCoursePreReqData {
    private int courseId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
