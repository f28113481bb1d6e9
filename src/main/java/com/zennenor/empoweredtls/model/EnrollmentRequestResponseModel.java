package com.zennenor.empoweredtls.model;

/**
 * The server's answer to a schedule request: {"Description": "SUCCESS"} or why not.
 */
public class EnrollmentRequestResponseModel {
    private String Description;

    public String getDescription() {
        return Description;
    }
}
