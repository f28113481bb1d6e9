/*
 * Holds a user's profile as fields read through getters. Only userId can be changed afterwards,
 * through setUserId.
 */
package com.zennenor.empoweredtls.model;

/**
 * A user's profile. The email and mobile number come Base64-encoded (HashUtils.decode).
 */
public class ModelProfile {
    /**
     * id is a numeric key kept apart from the text userId; an unset id reads 0.
     */
    private int id;
    private String userId;
    private String userName;
    /**
     * getEmailId and getMobileNumber return the stored text unchanged, because the class does no
     * decoding itself.
     */
    private String emailId;
    private String mobileNumber;
    private String employeeId;
    private String designation;
    private String department;
    private String workLocation;
    private String profilePicture;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDepartment() {
        return department;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * This is the only setter. It overwrites userId in place, so every holder of this same object
     * sees the new id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
