package com.zennenor.empoweredtls.create_feed;

/**
 * Receives the name of the folder the user picked.
 */
public interface FolderSelectListener {

    void onFolderSelected(String folderName);
}
