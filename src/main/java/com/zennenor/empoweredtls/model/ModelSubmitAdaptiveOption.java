/*
 * Answer entry for one adaptive question, filled only through setters and with no getters. Besides
 * the question id, it carries its own course and module ids.
 */
package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * The answer to one adaptive question: the chosen option ids, or the typed text of a subjective
 * question.
 */
public class ModelSubmitAdaptiveOption {
    private int referenceQuestionID;
    private String optionType;
    private int courseId;
    private int moduleId;
    /**
     * setOptionAnswerId stores the caller's list itself, so later changes to that list also change
     * this answer.
     */
    private List<Integer> optionAnswerId;
    private String selectedAnswer;

    /**
     * referenceQuestionID, courseId and moduleId are primitive ints, so any that are never set
     * read 0.
     */
    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
