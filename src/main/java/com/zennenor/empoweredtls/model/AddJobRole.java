package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * The job roles to add to the user's dream roles (the request, and the server's answer).
 */
public class AddJobRole {
    private List<Integer> jobRoleId;

    public void setJobRoleId(List<Integer> jobRoleId) {
        this.jobRoleId = jobRoleId;
    }
}
