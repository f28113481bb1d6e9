/*
 * Plain form of a screen of step 12 (certificates), so that the course screen compiles and can start it.
 * Delete this file when that step brings in its own CertificateActivity.
 */
package com.zennenor.empoweredtls.view;

public class CertificateActivity extends ActivityBase {
}
