/*
 * Two read-only organisation strings, subOrgValue and customerCode, both null when absent from
 * server data.
 */
package com.zennenor.empoweredtls.model;

public class ModelOrganizationDetails {
    private String subOrgValue;
    private String customerCode;

    public String getSubOrgValue() {
        return subOrgValue;
    }

    public String getCustomerCode() {
        return customerCode;
    }
}
