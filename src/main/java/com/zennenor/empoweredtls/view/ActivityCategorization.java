package com.zennenor.empoweredtls.view;

import com.zennenor.empoweredtls.view.ActivityBase;

/**
 * The course categories screen, opened from the design-2 dashboard with no extras. Plain until its part of the app joins: the dashboard starts it by Intent.
 */
public class ActivityCategorization extends ActivityBase {
}
