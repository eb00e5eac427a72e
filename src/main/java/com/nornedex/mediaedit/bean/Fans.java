package com.nornedex.mediaedit.bean;

/**
 * A follow request: the user to follow or stop following.
 */
public class Fans {
    private int toUserId;

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }
}
