package com.zennenor.empoweredtls.view;

/**
 * Plain form of the full-screen media screen (OpenMediaActivity.java joins with the content
 * players), so that the screens that start it compile; delete this file when it joins.
 */
class OpenMediaActivity extends ActivityBase {
}
