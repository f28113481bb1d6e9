package com.zennenor.empoweredtls.view;

/**
 * Started from the course screen; still plain (its content is not joined yet).
 */
public class ActivityRatingsAndReviews extends ActivityBase {
}
