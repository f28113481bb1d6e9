package com.zennenor.empoweredtls.helper.media;

/**
 * The media types of the picker: 2 for images, 3 for videos.
 */
public class MediaTypeUtils {

    public static boolean isImage(int mediaType) {
        return mediaType == 2;
    }
}
