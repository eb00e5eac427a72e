/*
 * A plain holder for a profile update: five fields, each with a getter and setter and no checks.
 * Unset fields stay 0 for gender and null for the strings.
 */
package com.nornedex.mediaedit.bean;

/**
 * A profile update. fromUserPhone names the user who invited this one, if any.
 */
public class UserRequest {
    private int gender;
    private String nickName;
    private String headImgUrl;
    /**
     * Kept as a free-form String; nothing here checks its format.
     */
    private String birthday;
    private String fromUserPhone;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFromUserPhone() {
        return fromUserPhone;
    }

    public void setFromUserPhone(String fromUserPhone) {
        this.fromUserPhone = fromUserPhone;
    }
}
