package com.nornedex.mediaedit.service.module;

/**
 * A rank for new users. type 1 is the boy rank and type 2 the girl rank; tag holds comma-separated
 * descriptions, the first of which is shown.
 */
public class RankTag {
    private int type;
    private String rankName;
    private String tag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
