/* Stand-in for com.zlw.main.recorderlib.RecordManager: the one recorder of the app, keeping its
 * RecordConfig and handing start, pause, resume and stop to RecordHelper, which records a WAV file. */
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

public class RecordManager {
    private static final RecordManager instance = new RecordManager();
    private final RecordHelper helper = new RecordHelper();
    private RecordConfig config = new RecordConfig();
    private Application context;

    public static RecordManager getInstance() {
        return instance;
    }

    /**
     * showLog is accepted; the stand-in logs only failures.
     */
    public void init(Application application, boolean showLog) {
        this.context = application;
    }

    /**
     * Without a record folder the file goes to the app's cache folder.
     */
    public void start() {
        String dir = config.getRecordDir();
        helper.start(config, dir != null ? new File(dir) : context.getCacheDir());
    }

    public void pause() {
        helper.pause();
    }

    public void resume() {
        helper.resume();
    }

    public void stop() {
        helper.stop();
    }

    public RecordHelper.RecordState getState() {
        return helper.getState();
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.setRecordResultListener(listener);
    }
}
