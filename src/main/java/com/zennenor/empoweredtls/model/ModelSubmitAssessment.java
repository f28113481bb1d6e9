/*
 * Request body for submitting an assessment attempt, filled only through setters and with no
 * getters. T is whatever answer-entry type the caller puts in aPIPostQuestionDetails, and the
 * class places no bound on it.
 */
package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * A submitted assessment attempt: the configuration, course and module ids, the section and
 * flags, and one answer entry per question.
 */
public class ModelSubmitAssessment<T> {
    /**
     * The three int ids read 0 until their setters are called, so a caller that skips one sends 0
     * for it.
     */
    private int assessmentSheetConfigID;
    private int courseID;
    private int moduleID;
    private String section;
    /**
     * preAssessment, adaptiveLearning, contentAssessment and evaluationBySME are primitive
     * booleans, so each reads false unless its setter is called. A caller must set each flag that
     * applies.
     */
    private boolean preAssessment;
    private boolean adaptiveLearning;
    private boolean contentAssessment;
    private List<T> aPIPostQuestionDetails;
    private boolean evaluationBySME;

    public void setAssessmentSheetConfigID(int assessmentSheetConfigID) {
        this.assessmentSheetConfigID = assessmentSheetConfigID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setPreAssessment(boolean preAssessment) {
        this.preAssessment = preAssessment;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        this.adaptiveLearning = adaptiveLearning;
    }

    public void setContentAssessment(boolean contentAssessment) {
        this.contentAssessment = contentAssessment;
    }

    /**
     * Stores the caller's list itself, not a copy, so the answers must be complete in that list
     * before it is sent.
     */
    public void setaPIPostQuestionDetails(List<T> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }

    public void setEvaluationBySME(boolean evaluationBySME) {
        this.evaluationBySME = evaluationBySME;
    }
}
