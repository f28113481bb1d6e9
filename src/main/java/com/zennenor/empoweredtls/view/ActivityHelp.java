package com.zennenor.empoweredtls.view;

/**
 * Opened from the dashboard with no extras.
 */
public class ActivityHelp extends ActivityBase {
}
