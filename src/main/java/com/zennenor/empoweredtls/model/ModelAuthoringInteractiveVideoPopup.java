package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * A popup of an interactive video: shown at timeStamp (seconds, may be fractional); a question
 * with its options, or a message. completed is true once the learner answered it right.
 */
public class ModelAuthoringInteractiveVideoPopup {
    private String timeStamp;
    private boolean completed;
    private boolean question;
    private String questionOrMessage;
    private List<ModelVideoPopupOptions> modelVideoPopupOptionsList;

    public String getTimeStamp() {
        return timeStamp;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isQuestion() {
        return question;
    }

    public String getQuestionOrMessage() {
        return questionOrMessage;
    }

    public List<ModelVideoPopupOptions> getModelVideoPopupOptionsList() {
        return modelVideoPopupOptionsList;
    }
}
