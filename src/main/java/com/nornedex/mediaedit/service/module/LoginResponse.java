/*
 * Holds five values, each with a plain getter and setter; no setter checks or changes its input,
 * so whatever is set, nulls included, is kept as it is.
 */
package com.nornedex.mediaedit.service.module;

/**
 * What a login answers: the user's id and profile basics, whether roles are set, and the token.
 */
public class LoginResponse {
    /**
     * Stays 0 when never set, Java's default for an int.
     */
    private int userId;
    private String nickName;
    private String headImageUrl;
    /**
     * Stays false when never set, so a missing flag reads as roles not set.
     */
    private boolean withRole;
    /**
     * Null until set.
     */
    private String token;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public boolean isWithRole() {
        return withRole;
    }

    public void setWithRole(boolean withRole) {
        this.withRole = withRole;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
