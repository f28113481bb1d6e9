/*
 * Two read-only flags: whether the terms are accepted and whether the password was modified. Both
 * are false when absent.
 */
package com.zennenor.empoweredtls.model;

public class ModelIsTermsAndPassword {
    private boolean termsConditionsAccepted;
    private boolean passwordModified;

    public boolean isTermsConditionsAccepted() {
        return termsConditionsAccepted;
    }

    public boolean isPasswordModified() {
        return passwordModified;
    }
}
