package com.zennenor.empoweredtls.view;

import com.zennenor.empoweredtls.view.ActivityBase;

/**
 * The course list behind a learning status, started with the extra UserID. Plain until its part of the app joins: the dashboard starts it by Intent.
 */
public class LearningStatusCourseListActivity extends ActivityBase {
}
