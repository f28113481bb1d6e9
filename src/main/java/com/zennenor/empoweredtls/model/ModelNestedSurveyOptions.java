package com.zennenor.empoweredtls.model;

/**
 * An option of a nested survey question. nextQuestionId is the question that follows when this
 * option is chosen, 0 when the survey ends here. selected is the screen's own choice state.
 */
public class ModelNestedSurveyOptions {
    private int id;
    private String optionText;
    private int nextQuestionId;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getOptionText() {
        return optionText;
    }

    public int getNextQuestionId() {
        return nextQuestionId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
