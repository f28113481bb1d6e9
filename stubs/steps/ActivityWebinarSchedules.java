/*
 * Plain form of a screen of step 12 (webinars), so that the course screen compiles and can start it.
 * Delete this file when that step brings in its own ActivityWebinarSchedules.
 */
package com.zennenor.empoweredtls.view;

public class ActivityWebinarSchedules extends ActivityBase {
}
