package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * One feature permission of the signed-in user, e.g. code "ilta" (classroom attendance).
 */
public class ModelMobilePermissions implements Serializable {
    private String code;
    private boolean access;

    public String getCode() {
        return code;
    }

    public boolean getAccess() {
        return access;
    }
}
