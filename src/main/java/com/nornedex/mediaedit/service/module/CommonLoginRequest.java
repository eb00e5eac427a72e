/*
 * Carries one int fromUserId through a plain getter and setter; it reads 0 until the setter is
 * called.
 */
package com.nornedex.mediaedit.service.module;

public class CommonLoginRequest {
    private int fromUserId;

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }
}
