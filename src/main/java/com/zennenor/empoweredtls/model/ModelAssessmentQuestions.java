package com.zennenor.empoweredtls.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A question of an assessment: its section ("objective"/"subjective"), option type
 * ("SingleSelection" or multiple), content type and media path, and its options. questionIndex,
 * activeQuestion, answered and questionStatusMap are the screen's own state.
 */
public class ModelAssessmentQuestions {
    private int id;
    private int questionIndex;
    private boolean activeQuestion;
    private boolean answered;
    private String section;
    private String optionType;
    private String contentType;
    private String contentPath;
    private String questionText;
    private List<ModelOptions> optionsList;
    private transient LinkedHashMap<Integer, Boolean> questionStatusMap;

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

    public String getSection() {
        return section;
    }

    public String getOptionType() {
        return optionType;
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

    public List<ModelOptions> getOptionsList() {
        // A question without options (a subjective one) has an empty list, so that showing
        // and submitting it work alike.
        return optionsList == null ? new ArrayList<>() : optionsList;
    }

    public void setQuestionStatusMap(LinkedHashMap<Integer, Boolean> questionStatusMap) {
        this.questionStatusMap = questionStatusMap;
    }
}
