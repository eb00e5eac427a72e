package com.nornedex.mediaedit.bean.message;

/**
 * Description: 消息类型
 */
public enum MsgType {
    TEXT;
}
