/*
 * Holds one stored login row with plain getters and setters and no logic. The three flags are
 * ints, not booleans, and uid can be set but not read here.
 */
package com.zennenor.empoweredtls.model;

/**
 * A login kept on the device (table EmployeeLogin) for signing in again at the next start.
 */
public class EmployeeLogin {
    private int uid;
    private String user_id;
    private String password;
    private String org_code;
    private String imei_no;
    private String grant_type;
    /**
     * Kept as ints; this class gives no meaning to particular values and does no range check.
     */
    private int isLoggedin_web;
    private int isSAML;
    private int isDeleted;

    /**
     * uid has a setter but no getter in this class.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getImei_no() {
        return imei_no;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public int getIsLoggedin_web() {
        return isLoggedin_web;
    }

    public void setIsLoggedin_web(int isLoggedin_web) {
        this.isLoggedin_web = isLoggedin_web;
    }

    /**
     * Returns the int itself, not a boolean, despite the is-prefix, so callers compare it with a
     * value.
     */
    public int isSAML() {
        return isSAML;
    }

    public void setSAML(int isSAML) {
        this.isSAML = isSAML;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }
}
