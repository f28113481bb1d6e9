package com.zennenor.empoweredtls.utils;

import java.net.URLConnection;

/**
 * File names, MIME types and their kinds ("image", "video", ...) for picked files.
 */
public class MimeTypeUtils {

    public static String getFileName(String path) {
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The MIME type guessed from the file name's extension, or null if unknown.
     */
    public static String getMimeType(String path) {
        return path == null ? null : URLConnection.guessContentTypeFromName(getFileName(path));
    }

    /**
     * The kind of a MIME type: the part before "/" (e.g. "image" for "image/png"), or "" for none.
     */
    public static String getFileType(String mimeType) {
        if (mimeType == null) {
            return "";
        }
        int slash = mimeType.indexOf('/');
        return slash < 0 ? mimeType : mimeType.substring(0, slash);
    }

    public static boolean isImage(String fileType) {
        return "image".equals(fileType);
    }

    public static boolean isVideo(String fileType) {
        return "video".equals(fileType);
    }
}
