package com.nornedex.mediaedit.bean;

/**
 * The registration choices sent to the server: role ids, style ids (plans included), gender and
 * the rank tag name.
 */
public class StyleAndRole {
    private Integer[] role;
    private Integer[] style;
    private int gender;
    private String rankTag;

    public Integer[] getRole() {
        return role;
    }

    public void setRole(Integer[] role) {
        this.role = role;
    }

    public Integer[] getStyle() {
        return style;
    }

    public void setStyle(Integer[] style) {
        this.style = style;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRankTag() {
        return rankTag;
    }

    public void setRankTag(String rankTag) {
        this.rankTag = rankTag;
    }
}
