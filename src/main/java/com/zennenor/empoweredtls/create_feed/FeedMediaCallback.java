/*
 * Callback from the post screen to its host for pick, selection and cancel.
 */
package com.zennenor.empoweredtls.create_feed;

import java.util.ArrayList;

public interface FeedMediaCallback {

    void onPickRequested();
    void onMediaSelected(ArrayList<FileMediaDetails> selectedFiles);
    void onCancelRequested();
}
