package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * An advantage of a ProFAB product; the description is HTML.
 */
public class ModelProductAdvantage implements Serializable {
    private String advantageName;
    private String advantageDescription;

    public String getAdvantageName() {
        return advantageName;
    }

    public String getAdvantageDescription() {
        return advantageDescription;
    }
}
