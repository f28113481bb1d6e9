/*
 * Glide AppGlideModule subclass overriding nothing, so defaults apply.
 */
package com.zennenor.empoweredtls.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
