package com.zennenor.empoweredtls.model;

/**
 * An opinion poll of the poll list: its question, and "Completed" once the user has answered it.
 */
public class ModelOpinionPoll {
    private String question;
    private String completionStatus;

    public String getQuestion() {
        return question;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }
}
