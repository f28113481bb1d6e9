/*
 * Holds one catalogue product as plain read-only data. Each field has a getter and none has a
 * setter, so nothing in this class changes what it holds after it is built.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;
import java.util.List;

/**
 * A ProFAB product with its images, features, advantages and benefits, as the catalogue
 * lists it. The description is HTML.
 */
public class ModelProfabProducts implements Serializable {
    /**
     * productId is a primitive int, so it reads 0 when no value was set, never null.
     */
    private int productId;
    private String productName;
    private String productDescription;
    private String thumbnail;
    /**
     * Each list getter returns this field's own list object, not a copy, so a caller that edits a
     * returned list edits the product itself.
     */
    private List<ModelProfabImages> productImages;
    private List<ModelProductFeature> productFeatures;
    private List<ModelProductAdvantage> productAdvantages;
    private List<ModelProductBenifits> productBenefits;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<ModelProfabImages> getProductImages() {
        return productImages;
    }

    public List<ModelProductFeature> getProductFeatures() {
        return productFeatures;
    }

    public List<ModelProductAdvantage> getProductAdvantages() {
        return productAdvantages;
    }

    public List<ModelProductBenifits> getProductBenefits() {
        return productBenefits;
    }
}
