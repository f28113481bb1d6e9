package com.zennenor.empoweredtls.model;

/**
 * A course certificate as the server issues it: what the certificate page shows and which
 * background image it takes.
 */
public class CertificateResponseModel {
    private String certificateImageName;
    private String courseTitle;
    private String percentage;
    private String designation;
    private String userName;
    private String completionDate;
    private String authorityName;

    public String getCertificateImageName() {
        return certificateImageName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getDesignation() {
        return designation;
    }

    public String getUserName() {
        return userName;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public String getAuthorityName() {
        return authorityName;
    }
}
