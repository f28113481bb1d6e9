package com.zennenor.empoweredtls.model;

/**
 * A member of the signed-in user's team; changedUserRole is the member's role as the team list gives it.
 */
public class ModelMyTeam {
    private String userId;
    private String userName;
    private String designation;
    private String changedUserRole;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getChangedUserRole() {
        return changedUserRole;
    }
}
