/*
 * Carries the single username field of a JSON response parsed by Gson; it is Serializable so it
 * can travel in an Intent or Bundle.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseGetSSOUser implements Serializable {
    @SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }
}
