/*
 * Opens PictureSelector's gallery filtered to audio files and reports the user's choice to the
 * caller's listener. It uses single-choice mode, the WeChat-style theme, Glide for loading and no
 * camera button.
 */
package com.nornedex.mediaedit.util;

import android.app.Activity;

import com.nornedex.mediaedit.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public class PictureSelectorUtil {


    /**
     * isSingleDirectReturn hands the pick back at once in single mode. Pages load on demand, and
     * files are limited with queryMaxFileSize(200).
     */
    public static void selectAudio(Activity activity, OnResultCallbackListener<LocalMedia> callbackListener){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAudio())
                .imageEngine(GlideEngine.createGlideEngine())
                // 设置相册主题
                .theme(R.style.picture_WeChat_style)
                // 单选
                .selectionMode(1)
                // 分页加载
                .isPageStrategy(true)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .queryMaxFileSize(200)
                // 不显示拍照按钮
                .isCamera(false)
                .forResult(callbackListener);
    }
}
