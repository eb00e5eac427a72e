package com.nornedex.mediaedit.common;

/**
 * Addresses and names the app reads. The server and the storage endpoint come from the system
 * properties mediaedit.server and mediaedit.oss; without them both point at port 8086 of this
 * machine, where the server stand-in runs. Web pages are served by the same server.
 */
public class Constant {

    /**
     * Base URL of the app's server, always ending with "/".
     */
    public static final String serverUrl = withSlash(System.getProperty("mediaedit.server", "http://127.0.0.1:8086/"));

    /**
     * Endpoint the storage uploads go to.
     */
    public static final String ossEndpoint = System.getProperty("mediaedit.oss", serverUrl);

    /**
     * Where uploaded objects are read back: the storage bucket (setting mediaedit.ossFiles), with
     * no "/" at the end, as the callers add "/" and the object key.
     */
    public static final String ossFileUrl = System.getProperty("mediaedit.ossFiles", withSlash(ossEndpoint) + "mediaedit");

    // Agreement pages: the user agreement itself, and the other agreements under it.
    public static final String userProtectUrl = serverUrl + "web/agreement";
    public static final String userPrivate = "/private";
    public static final String userUpload = "/upload";
    public static final String userLogout = "/logout";
    public static final String aboutUs = serverUrl + "web/about";
    public static final String nornedexDownloadUrl = serverUrl + "web/download";

    /**
     * Referer sent with image, audio and file requests.
     */
    public static final String headRefer = serverUrl;

    // Banner schemas
    public static final String nornedexScheme = "nornedex://app";
    public static final String editMusicScheme = "nornedex://editMusic";

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
