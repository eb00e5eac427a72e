package com.nornedex.mediaedit.service.module;

/**
 * Asks the server to send a login code to phone.
 */
public class SmsRequest {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
