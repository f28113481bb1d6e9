package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * A benefit of a ProFAB product; the description is HTML.
 */
public class ModelProductBenifits implements Serializable {
    private String benefitName;
    private String benefitDescription;

    public String getBenefitName() {
        return benefitName;
    }

    public String getBenefitDescription() {
        return benefitDescription;
    }
}
