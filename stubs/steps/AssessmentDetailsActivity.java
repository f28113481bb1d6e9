/*
 * Plain form of a screen of step 6 (assessments), so that the course screen compiles and can start it.
 * Delete this file when that step brings in its own AssessmentDetailsActivity.
 */
package com.zennenor.empoweredtls.view;

public class AssessmentDetailsActivity extends ActivityBase {
}
