/*
 * Callback for reporting decode progress and whether the decode succeeded or failed.
 */
package com.nornedex.mediaedit.common;

public interface DecodeOperateInterface {

    void updateDecodeProgress(int progress);

    void decodeSuccess();

    void decodeFail();
}
