/*
 * Server answer about the terms. The flag reads false when no value was set.
 */
package com.zennenor.empoweredtls.model;

public class ModelTermsAndConditionsResponse {
    private boolean termsConditionsAccepted;

    public boolean isTermsConditionsAccepted() {
        return termsConditionsAccepted;
    }
}
