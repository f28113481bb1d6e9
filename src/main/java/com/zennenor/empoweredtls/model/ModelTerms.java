/*
 * Carries the licence agreement text, which is read back through its single getter.
 */
package com.zennenor.empoweredtls.model;

public class ModelTerms {
    private String licenseAgreementDescription;

    public String getLicenseAgreementDescription() {
        return licenseAgreementDescription;
    }
}
