package com.zennenor.empoweredtls.model;

/**
 * A module completion: status is HashUtils.encode(courseId + "completed").
 */
public class ModelContentCompletion {
    private int courseId;
    private int moduleId;
    private String status;
    private String completedTime;

    public ModelContentCompletion(int courseId, int moduleId, String status, String completedTime) {
        this.courseId = courseId;
        this.moduleId = moduleId;
        this.status = status;
        this.completedTime = completedTime;
    }
}
