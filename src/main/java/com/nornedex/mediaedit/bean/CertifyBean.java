package com.nornedex.mediaedit.bean;

/**
 * An identity check as sent: ID type (1 is the resident ID card), ID number, name, the URLs of
 * both photos and the expiry date as yyyy-MM-dd.
 */
public class CertifyBean {
    private int idType;
    private String icn;
    private String name;
    private String frontImg;
    private String backImg;
    private String validDate;

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIcn() {
        return icn;
    }

    public void setIcn(String icn) {
        this.icn = icn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
