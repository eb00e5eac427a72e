/*
 * A plain holder for one group row: seven private fields, each with a getter and setter and no
 * checks, so its values are only as sound as whatever fills them.
 */
package com.nornedex.mediaedit.bean;

/**
 * A group as listed: its look, counts, and whether the current user joined it. joinStatus 0 means
 * the join still waits for review.
 */
public class GroupItem {
    private String name;
    private String intro;
    private String headImage;
    private int memberCount;
    private int activeCount;
    /**
     * Numbers default to 0 and false, so an unfilled joinStatus reads as 0 as well. The class
     * keeps no rule tying joined to joinStatus, so read the two together.
     */
    private boolean joined;
    private int joinStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }
}
