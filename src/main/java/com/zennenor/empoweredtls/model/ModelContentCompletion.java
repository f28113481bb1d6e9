package com.zennenor.empoweredtls.model;

/**
 * A module's progress report and the server's answer to it: hash is HashUtils' encoding of the
 * course id followed by the status ("inprogress" or "completed"); progress is "position/position"
 * for a video, the page left for an authoring course.
 */
public class ModelContentCompletion {
    private int courseId;
    private int moduleId;
    private String hash;
    private String progress;

    public ModelContentCompletion(int courseId, int moduleId, String hash, String progress) {
        this.courseId = courseId;
        this.moduleId = moduleId;
        this.hash = hash;
        this.progress = progress;
    }
}
