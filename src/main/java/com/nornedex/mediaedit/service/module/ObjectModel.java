package com.nornedex.mediaedit.service.module;

/**
 * Envelope of every server answer: code 0 means success, any other code comes with the server's
 * message. data is null when the server has nothing to return.
 */
public class ObjectModel<T> {
    public static final int CODE_SUCCESS = 0;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
