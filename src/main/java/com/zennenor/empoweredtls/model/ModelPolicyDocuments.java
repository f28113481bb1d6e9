package com.zennenor.empoweredtls.model;

/**
 * A policy document: its label and the date it was last modified, as the server gives it.
 */
public class ModelPolicyDocuments {
    private String policyLabel;
    private String modifiedDate;

    public String getPolicyLabel() {
        return policyLabel;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }
}
