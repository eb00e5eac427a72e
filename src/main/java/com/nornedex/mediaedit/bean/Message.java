/*
 * Holds data only: eleven fields, each with a plain getter and setter and no checks or logic. The
 * getters return the stored Date objects themselves, not copies, so a caller that changes a
 * returned Date changes the message. A bean that is never filled keeps 0 for both ids, false for
 * self and null for everything else.
 */
package com.nornedex.mediaedit.bean;

import com.nornedex.mediaedit.bean.message.MsgSendStatus;

import java.util.Date;

/**
 * A chat message between the user and a friend. In a chat history self marks the user's own
 * messages; in the chat list the last* fields sum up the conversation with friendId.
 */
public class Message {
    private int senderId;
    private int friendId;
    private String content;
    /**
     * Date is mutable, and the setter keeps the caller's object as it is passed.
     */
    private Date sendTime;
    /**
     * Null until set, so any reader has to handle a message that has no status yet.
     */
    private MsgSendStatus sendStatus;
    /**
     * Defaults to false, so a message counts as the friend's until it is set true.
     */
    private boolean self;
    private String userHeadImgUrl;
    private String friendHeadImgUrl;
    private String friendNickName;
    private String lastContent;
    private Date lastTime;

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public MsgSendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(MsgSendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public void setUserHeadImgUrl(String userHeadImgUrl) {
        this.userHeadImgUrl = userHeadImgUrl;
    }

    public String getFriendHeadImgUrl() {
        return friendHeadImgUrl;
    }

    public void setFriendHeadImgUrl(String friendHeadImgUrl) {
        this.friendHeadImgUrl = friendHeadImgUrl;
    }

    public String getFriendNickName() {
        return friendNickName;
    }

    public void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }
}
