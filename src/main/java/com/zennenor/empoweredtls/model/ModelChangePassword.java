/*
 * Carries the three passwords of a change request. It has setters only, so only reflection, such
 * as a JSON converter, reads the values.
 */
package com.zennenor.empoweredtls.model;

public class ModelChangePassword {
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
