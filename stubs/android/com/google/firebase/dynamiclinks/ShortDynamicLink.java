/*
 * Stand-in for Firebase Dynamic Links' ShortDynamicLink (not served here). Without the link
 * service the link is not shortened: it is the whole dynamic link.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class ShortDynamicLink {

    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }
}
