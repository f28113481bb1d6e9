package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * A feature of a ProFAB product; the description is HTML.
 */
public class ModelProductFeature implements Serializable {
    private String featureName;
    private String featureDescription;

    public String getFeatureName() {
        return featureName;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }
}
