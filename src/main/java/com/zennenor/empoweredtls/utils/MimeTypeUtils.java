package com.zennenor.empoweredtls.utils;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * Media kinds of module files and picked files, from their MIME type, extension or name.
 */
public class MimeTypeUtils {

    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "webm", "mkv", "mov");
    private static final List<String> DOCUMENT = Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt");

    /** The usual extension of a MIME type, "" when unknown. */
    public static String toExtension(String mime) {
        String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        return extension == null ? "" : extension;
    }

    public static boolean isAudioExtension(String extension) {
        return AUDIO.contains(extension.toLowerCase());
    }

    public static boolean isVideoExtension(String extension) {
        return VIDEO.contains(extension.toLowerCase());
    }

    public static boolean isDocumentExtension(String extension) {
        return DOCUMENT.contains(extension.toLowerCase());
    }

    /** The media family ("image", "video", "audio") of a MIME type; any other type as it is. */
    public static String getMediaType(String mime) {
        if (mime == null) {
            return "";
        }
        String family = mime.substring(0, Math.max(mime.indexOf('/'), 0));
        return isImage(family) || isVideo(family) || isAudio(family) ? family : mime;
    }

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

    public static boolean isImage(String type) {
        return "image".equals(type);
    }

    public static boolean isVideo(String type) {
        return "video".equals(type);
    }

    public static boolean isAudio(String type) {
        return "audio".equals(type);
    }
}
