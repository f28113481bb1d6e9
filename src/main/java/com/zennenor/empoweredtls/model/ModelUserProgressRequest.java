/*
 * Request body that carries one user id, set through its only method.
 */
package com.zennenor.empoweredtls.model;

public class ModelUserProgressRequest {
    private String UserID;

    public void setUserID(String userID) {
        UserID = userID;
    }
}
