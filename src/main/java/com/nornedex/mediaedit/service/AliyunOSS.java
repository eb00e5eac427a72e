package com.nornedex.mediaedit.service;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nornedex.mediaedit.MediaEditApp;
import com.nornedex.mediaedit.common.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uploads files to OSS storage at Constant.ossEndpoint, into one bucket. Object keys are built
 * as folder/userId/date/name, so each user's files stay apart. Upload results arrive on the
 * SDK's worker thread.
 */
public enum AliyunOSS {
    INS;

    private static final String BUCKET = "mediaedit";
    private static final String ACCESS_KEY_ID = "mediaedit";
    private static final String ACCESS_KEY_SECRET = "mediaedit";

    public interface UploadListener {
        void onStart();

        void onSuccess(PutObjectResult result);

        void onFail(ClientException clientException, ServiceException serviceException);
    }

    private OSS oss;
    /**
     * Keeps keys made within the same millisecond apart.
     */
    private final AtomicInteger sequence = new AtomicInteger();

    /**
     * Key for a file that keeps its own name, such as a picked picture.
     */
    public String createObject(String fileName, String folder, int userId) {
        return key(folder, userId, fileName == null ? "file" : fileName);
    }

    /**
     * Key for an edited work; the name is new and keeps the file's extension, ".mp3" when it has
     * none.
     */
    public String createMp3Object(String filePath, String folder, int userId) {
        return key(folder, userId, extension(filePath, ".mp3"));
    }

    /**
     * Key for a humming recording; the name is new and keeps the file's extension, ".wav" when it
     * has none.
     */
    public String createReSingObject(String filePath, String folder, int userId) {
        return key(folder, userId, extension(filePath, ".wav"));
    }

    /**
     * Puts the file at localPath under objectKey. onStart runs at once on the caller's thread; a
     * missing file or a refused upload ends in onFail.
     */
    public void upload(String localPath, String objectKey, UploadListener listener) {
        listener.onStart();
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        getClient().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException,
                                  ServiceException serviceException) {
                listener.onFail(clientException, serviceException);
            }
        });
    }

    private synchronized OSS getClient() {
        if (oss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            // The bucket goes into the path, so any host, even a plain address, can serve it.
            conf.setPathStyleAccessEnable(true);
            oss = new OSSClient(MediaEditApp.getInstance(), Constant.ossEndpoint,
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
        }
        return oss;
    }

    private String key(String folder, int userId, String name) {
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return folder + "/" + userId + "/" + date + "/" + System.currentTimeMillis() + sequence.incrementAndGet() + "_" + name;
    }

    /**
     * "upload" plus the extension of path's last segment, or plus fallback when it has none.
     */
    private static String extension(String path, String fallback) {
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return "upload" + (dot >= 0 ? name.substring(dot) : fallback);
    }
}
