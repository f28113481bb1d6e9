package com.zennenor.empoweredtls.model;

/**
 * Request body of the ProFAB analytics calls: the product that was opened or compared.
 */
public class ModelGetProFabProductAnalytics {
    private int productId;

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
