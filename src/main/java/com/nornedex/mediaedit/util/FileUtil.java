package com.nornedex.mediaedit.util;

import android.content.Context;
import android.text.TextUtils;

import com.nornedex.mediaedit.MediaEditApp;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    private static final String AUDIO_EDIT_DIR = "AudioEdit";

    /**
     * The app's own folder for recorded, cut, spliced and mixed audio, without a trailing "/". It
     * lies in the app's external files dir (its internal files dir when there is no external
     * storage) and is created when missing.
     */
    public static String getAudioEditStorageDirectory() {
        Context context = MediaEditApp.getInstance();
        File dir = context.getExternalFilesDir(AUDIO_EDIT_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), AUDIO_EDIT_DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * True when the path is not empty and names an existing file or folder.
     */
    public static boolean checkFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }
}
