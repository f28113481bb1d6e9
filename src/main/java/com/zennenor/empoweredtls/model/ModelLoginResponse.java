package com.zennenor.empoweredtls.model;

/**
 * The token from the login call. Requests send "token_type access_token" as their Authorization
 * header.
 */
public class ModelLoginResponse {
    private String access_token;
    private String token_type;
    private int statusCode;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The signed-in user's details (name and role) sent with the token.
     */
    private ModelUserDetails userDetails;

    public ModelUserDetails getUserDetails() {
        return userDetails;
    }
}
