/*
 * A read-only supervisor profile of eight string fields with getters and no setters. Every value
 * comes from deserialised server data, and any missing key leaves its getter returning null.
 * employeeId and mobileNumber are strings, so leading zeros and formatting are kept as sent.
 */
package com.zennenor.empoweredtls.model;

/**
 * The signed-in user's supervisor.
 */
public class ModelMySuperVisor {
    private String name;
    private String designation;
    private String employeeId;
    private String emailId;
    private String mobileNumber;
    private String department;
    private String workLocation;
    private String profilePicture;

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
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
}
