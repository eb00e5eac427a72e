package com.nornedex.mediaedit.service.module;

/**
 * Login with a phone number and the code sent to it, plus the location the app reports.
 */
public class SmsLoginRequest extends CommonLoginRequest {
    private String phone;
    private String code;
    private double lng;
    private double lat;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
