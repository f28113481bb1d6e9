package com.zennenor.empoweredtls.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A question of a course's adaptive assessment. questionIndex, activeQuestion and answered are
 * the screen's own state.
 */
public class ModelAdaptiveQuestion {
    private int id;
    private int questionIndex;
    private boolean activeQuestion;
    private boolean answered;
    private String optionType;
    private int courseId;
    private int moduleId;
    private String contentType;
    private String contentPath;
    private String questionText;
    private List<ModelAdaptiveOption> aPIassessmentOptions;

    public int getId() {
        return id;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public boolean isActiveQuestion() {
        return activeQuestion;
    }

    public void setActiveQuestion(boolean activeQuestion) {
        this.activeQuestion = activeQuestion;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public String getOptionType() {
        return optionType;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<ModelAdaptiveOption> getaPIassessmentOptions() {
        // A question without options (a subjective one) has an empty list, so that showing
        // and submitting it work alike.
        return aPIassessmentOptions == null ? new ArrayList<>() : aPIassessmentOptions;
    }
}
