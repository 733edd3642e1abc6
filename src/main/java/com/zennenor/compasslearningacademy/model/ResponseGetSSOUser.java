package com.zennenor.compasslearningacademy.model;

import c9.c_2;

import java.io.Serializable;

/**
 * No setter, so username is null until filled through its annotated field.
 */
public class ResponseGetSSOUser implements Serializable {

    @c_2("username")
    private String username;

    public String getUsername() {
        return username;
    }
}
