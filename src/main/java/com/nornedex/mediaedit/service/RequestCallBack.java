package com.nornedex.mediaedit.service;

/**
 * Reports one request run by ApiManager, on the main thread: onStart before it is sent, then
 * success with the answer or error with a message, then onComplete.
 */
public interface RequestCallBack<T> {

    void onStart();

    void success(T result);

    void error(String msg);

    void onComplete();
}
