/*
 * Gson-mapped, Serializable response that carries a single username string, exposed read-only.
 */
package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseGetSSOUser implements Serializable {

    @SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }
}
