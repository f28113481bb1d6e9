package com.zennenor.empoweredtls.view;

import com.zennenor.empoweredtls.view.ActivityBase;

/**
 * The classroom (ILT) attendance list, opened from the design-2 dashboard when the ilta permission allows it. Plain until its part of the app joins: the dashboard starts it by Intent.
 */
public class ILTCourseList extends ActivityBase {
}
