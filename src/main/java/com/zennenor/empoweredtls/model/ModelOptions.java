package com.zennenor.empoweredtls.model;

/**
 * An option of an assessment question: its text or image (optionContentPath), its id, and whether
 * the user has selected it (the screen's own state).
 */
public class ModelOptions {
    private String optionText;
    private String optionContentPath;
    private boolean selected;
    private int assessmentOptionID;

    public String getOptionText() {
        return optionText;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getAssessmentOptionID() {
        return assessmentOptionID;
    }
}
