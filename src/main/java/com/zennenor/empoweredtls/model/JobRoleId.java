package com.zennenor.empoweredtls.model;

/**
 * A chosen job role's id.
 */
public class JobRoleId {
    private int jobRoleId;

    public void setJobRoleId(int jobRoleId) {
        this.jobRoleId = jobRoleId;
    }
}
