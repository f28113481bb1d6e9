package com.zennenor.empoweredtls.view;

import com.zennenor.empoweredtls.view.ActivityBase;

/**
 * The knowledge cafe (social) screen, opened from the dashboard tiles with no extras. Plain until its part of the app joins: the dashboard starts it by Intent.
 */
public class ActivitySocial extends ActivityBase {
}
