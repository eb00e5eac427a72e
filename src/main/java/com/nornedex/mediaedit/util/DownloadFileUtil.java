/*
 * Downloads a URL over OkHttp into a folder under the app cache directory and reports through
 * OnDownloadListener. download resolves the folder with isExistDir, uses the given file name or
 * one built by getNameFromUrl, and returns at once with success if that file already exists.
 * Otherwise it enqueues a request carrying a Referer header; onResponse streams the body into a
 * temporary .part file beside the target, reports percent progress and renames the file into
 * place. After onDownloadStart, listener calls come from OkHttp's background thread, and one
 * shared instance reuses a single client for every download.
 */
package com.nornedex.mediaedit.util;

import android.text.TextUtils;

import com.nornedex.mediaedit.MediaEditApp;
import com.nornedex.mediaedit.common.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileUtil {
    /**
     * Shared by every download because the class has one instance, so all requests use the same
     * connection pool.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private static DownloadFileUtil downLoadFileUtils;

    /**
     * Creates the instance on first use and returns the same one afterwards.
     */
    public static DownloadFileUtil getInstance() {
        if (downLoadFileUtils == null) {
            downLoadFileUtils = new DownloadFileUtil();
        }
        return downLoadFileUtils;
    }

    private DownloadFileUtil() {
    }

    /**
     * 下载文件
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        // This try covers only the setup before the request is enqueued; failures during the
        // transfer are handled inside the callback.
        try {
            String dirPath = isExistDir(saveDir);
            // 下载位置
            File file;
            // A null or empty fileName falls back to a name built from the URL.
            if (TextUtils.isEmpty(fileName)) {
                file = new File(dirPath, getNameFromUrl(url));
            } else {
                file = new File(dirPath, fileName);
            }
            // A file already at the path is reported as a success straight away, with no
            // onDownloadStart and no network request.
            if (file.exists()) {
                listener.onDownloadSuccess(file.getAbsolutePath());
                return;
            }
            // Every request carries the Referer value from Constant.headRefer.
            Request request = new Request.Builder().url(url).addHeader("Referer", Constant.headRefer).build();
            // Called on the caller's thread before the request is enqueued.
            listener.onDownloadStart();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                // A request that gets no response at all (no connection, timeout) ends here; no
                // .part file exists yet.
                @Override
                public void onFailure(Call call, IOException e) {
                    // 下载失败
                    listener.onDownloadFailed();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    // Bytes are copied in chunks of up to 2048.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    File part = null;
                    try {
                        is = response.body().byteStream();
                        // An error status carries an error page, not the file.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // contentLength is -1 when the server sends no length.
                        long total = response.body().contentLength();
                        // Written under a temporary name and renamed once whole, so a file at
                        // the target path is always a finished download.
                        part = File.createTempFile("download", ".part", file.getParentFile());
                        fos = new FileOutputStream(part);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress is the percentage of contentLength written so far. For
                            // example, 512000 of 1024000 bytes gives 50. An unknown length (-1)
                            // gives 0.
                            int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                            // Called once per chunk read, so the same percentage can be reported
                            // many times in a row.
                            listener.onDownloading(progress);
                        }
                        fos.flush();
                        // A failed rename goes to the catch block, which deletes the .part file
                        // and reports failure.
                        if (!part.renameTo(file)) {
                            throw new IOException("cannot rename " + part);
                        }
                        // 下载完成
                        listener.onDownloadSuccess(file.getAbsolutePath());
                    } catch (Exception e) {
                        // part is still null when the failure comes before the temporary file
                        // exists, such as a non-success status.
                        if (part != null) {
                            part.delete();
                        }
                        listener.onDownloadFailed();
                    } finally {
                        // Both streams are closed whether the copy succeeded or not.
                        if (is != null)
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onDownloadFailed();
        }
    }

    /**
     * Returns the absolute path of saveDir inside the cache directory, creating the folders it
     * needs.
     */
    public String isExistDir(String saveDir) {
        // 下载位置
        File downloadFile = new File(MediaEditApp.getInstance().getCacheDir(), saveDir);
        // mkdirs also returns false when the folder already exists; createNewFile then returns
        // false and changes nothing, since the path is taken.
        if (!downloadFile.mkdirs()) {
            try {
                downloadFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * Drops the query string, keeps the last path segment and adds a fixed prefix; a URL ending in
     * /a/b.pdf?x=1 gives the prefix followed by b.pdf, and a trailing slash leaves only the
     * prefix.
     */
    public static String getNameFromUrl(String url) {
        if (url.contains("?")) {
            url = url.split("\\?")[0];
        }
        return String.format("存证证明-%s", url.substring(url.lastIndexOf("/") + 1));
    }

    /**
     * Receives the stages of one download; apart from onDownloadStart and an immediate success,
     * calls may arrive off the main thread.
     */
    public interface OnDownloadListener {
        void onDownloadStart();

        void onDownloading(int progress);

        void onDownloadSuccess(String path);

        void onDownloadFailed();
    }
}
