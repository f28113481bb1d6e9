package com.zennenor.empoweredtls.model;

/**
 * An option of an adaptive assessment question; selected is the screen's own state.
 */
public class ModelAdaptiveOption {
    private String optionText;
    private boolean selected;
    private int assessmentOptionID;

    public String getOptionText() {
        return optionText;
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
