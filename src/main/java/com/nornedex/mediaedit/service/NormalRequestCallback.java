package com.nornedex.mediaedit.service;

import com.nornedex.mediaedit.util.ToastUtil;

/**
 * A RequestCallBack that only needs success: an error shows its message as a toast, and start and
 * complete do nothing.
 */
public abstract class NormalRequestCallback<T> implements RequestCallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onComplete() {
    }
}
