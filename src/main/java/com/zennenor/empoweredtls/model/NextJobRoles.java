/*
 * Gson data holder for one job role: its id, its name and its count of positions, each mapped to
 * the JSON key in its annotation.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class NextJobRoles {
    @SerializedName("jobRoleId")
    private Integer jobRoleId;
    @SerializedName("jobRoleName")
    private String jobRoleName;
    /**
     * The JSON key is plural while the field is singular; only the annotation links the two.
     */
    @SerializedName("numberOfPositions")
    private int numberOfPosition;

    public Integer getJobRoleId() {
        return jobRoleId;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public int getNumberOfPosition() {
        return numberOfPosition;
    }

    public void setJobRoleId(Integer jobRoleId) {
        this.jobRoleId = jobRoleId;
    }

    public void setJobRoleName(String jobRoleName) {
        this.jobRoleName = jobRoleName;
    }

    public void setNumberOfPosition(int numberOfPosition) {
        this.numberOfPosition = numberOfPosition;
    }
}
