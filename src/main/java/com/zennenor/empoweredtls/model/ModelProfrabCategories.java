/*
 * Both values are set once by the constructor and the class has no setters, so a category never
 * changes after it is built.
 */
package com.zennenor.empoweredtls.model;

/**
 * A ProFAB product category.
 */
public class ModelProfrabCategories {
    private int productCategoryId;
    private String productCategoryName;

    /**
     * Takes the id and name as given with no checks, so a null name stays null.
     */
    public ModelProfrabCategories(int productCategoryId, String productCategoryName) {
        this.productCategoryId = productCategoryId;
        this.productCategoryName = productCategoryName;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }
}
