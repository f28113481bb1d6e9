/*
 * Single no-argument callback for notifying that some action happened.
 */
package com.zennenor.empoweredtls.adapter;

public interface ActionCallback {
    void onAction();
}
