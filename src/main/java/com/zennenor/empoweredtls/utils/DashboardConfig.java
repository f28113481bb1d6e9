package com.zennenor.empoweredtls.utils;

/**
 * Which dashboard the home screen shows: 2 is FragmentDashboardDesign2, any other value
 * FragmentUjjivanDashboard.
 */
public class DashboardConfig {
    public static int dashboardType = 1;
}
