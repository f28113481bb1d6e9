package com.zennenor.empoweredtls.model;

/**
 * One of the user's suggestions: the area of business it is about and its status on the server.
 */
public class ModelMySuggestion {
    private String contextualAreaofBusiness;
    private String status;

    public String getContextualAreaofBusiness() {
        return contextualAreaofBusiness;
    }

    public void setContextualAreaofBusiness(String contextualAreaofBusiness) {
        this.contextualAreaofBusiness = contextualAreaofBusiness;
    }

    public String getStatus() {
        return status;
    }
}
