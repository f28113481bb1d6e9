package com.zennenor.empoweredtls.view;

/**
 * Opened from the dashboard with no extras.
 */
public class LeaderBoardActivity extends ActivityBase {
}
