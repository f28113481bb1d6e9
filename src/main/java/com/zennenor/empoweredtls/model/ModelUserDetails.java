package com.zennenor.empoweredtls.model;

/**
 * The signed-in user's details. userRole is the user's role code as the server sends it.
 */
public class ModelUserDetails {
    private String userRole;

    public String getUserRole() {
        return userRole;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    /**
     * The user's email, Base64-encoded (HashUtils.decode).
     */
    private String emailId;

    public String getEmailId() {
        return emailId;
    }
}
