/*
 * Event carrying a type string plus one payload picked by the constructor: an audio session id, a
 * path with a message, a message alone, or a list of audio beans with a message; fields a
 * constructor leaves out stay null or 0.
 */
package com.nornedex.mediaedit.bean;

import java.util.ArrayList;

public class AudioMsgEvent {
    public String type;
    public String path;
    public String msg;
    public int audioSession;
    public ArrayList<AudioBean> audioBeans;

    public AudioMsgEvent(String type, int audioSession) {
        this.type = type;
        this.audioSession = audioSession;
    }
    public AudioMsgEvent(String type,String path, String msg) {
        this.type = type;
        this.path = path;
        this.msg=msg;
    }
    public AudioMsgEvent(String type,String msg) {
        this.type = type;
        this.msg=msg;
    }
    public AudioMsgEvent(String type, ArrayList<AudioBean> audioBeans,String msg) {
        this.type = type;
        this.audioBeans = audioBeans;
        this.msg=msg;
    }
}
