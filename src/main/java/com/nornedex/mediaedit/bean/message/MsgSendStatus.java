/*
 * Lists the send states a message can be in: default, sending, failed or sent.
 */
package com.nornedex.mediaedit.bean.message;

/**
 * Description: 发送中，失败，成功
 */
public enum  MsgSendStatus {
    DEFAULT, SENDING, FAILED, SENT;
}
