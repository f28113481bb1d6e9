/*
 * Callback the media grid uses to report a tapped or long-pressed item.
 */
package com.zennenor.empoweredtls.create_feed;

public interface MediaItemListener {
    public void onItemClick(FileMediaDetails d);
    public void onItemLongClick(FileMediaDetails d);
}
