package com.nornedex.mediaedit.service.module;

/**
 * Login with the token the one-key sign-in service handed out.
 */
public class OneKeyLoginRequest extends CommonLoginRequest {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
