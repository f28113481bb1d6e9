package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * The feedback a learner gives: for the course (moduleId 0) or one of its modules.
 */
public class ModelPostFeedback {
    private int courseId;
    private int moduleId;
    private int feedbackId;
    private List<ModelFeedbackQuestion> answers;

    public ModelPostFeedback(int courseId, int moduleId, int feedbackId, List<ModelFeedbackQuestion> answers) {
        this.courseId = courseId;
        this.moduleId = moduleId;
        this.feedbackId = feedbackId;
        this.answers = answers;
    }
}
