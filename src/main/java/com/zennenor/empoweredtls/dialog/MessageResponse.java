/*
 * Gson fills message from a JSON "message" key, and leaves it null when that key is absent.
 */
package com.zennenor.empoweredtls.dialog;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
