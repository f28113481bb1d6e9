/*
 * Stand-in for the pinch-to-zoom helper (ZoomHelper, not served here): the member the app calls.
 * It marks a view as zoomable; the simulated device has no pinch gestures to act on.
 */
package com.aghajari.zoomhelper;

import android.view.View;

public class ZoomHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void addZoomableView(View view) {
            view.setClickable(true);
        }
    }
}
