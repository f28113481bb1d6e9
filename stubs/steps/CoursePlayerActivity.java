/*
 * Plain form of a screen of step 8 (players), so that the course screen compiles and can start it.
 * Delete this file when that step brings in its own CoursePlayerActivity.
 */
package com.zennenor.empoweredtls.view;

public class CoursePlayerActivity extends ActivityBase {
}
