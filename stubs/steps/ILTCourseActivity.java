/*
 * Plain form of a screen of step 12 (classroom), so that the course screen compiles and can start it.
 * Delete this file when that step brings in its own ILTCourseActivity.
 */
package com.zennenor.empoweredtls.view;

public class ILTCourseActivity extends ActivityBase {
}
