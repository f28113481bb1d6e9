/*
 * Extends ViewPager with a scroller whose duration can be scaled, swapped in by reflection at
 * construction, and exposes the page position from the latest scroll callback.
 * setScrollDurationFactor forwards to that scroller, so it depends on the swap having succeeded.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {

    /**
     * Last position passed to onPageScrolled, and 0 until the first call.
     */
    int currentPosition;
    private DurationScroller scroller = null;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private void postInitViewPager() {
        // Any reflection failure is swallowed, leaving this.scroller null and the pager's default
        // scroller in place.
        try {
            // This local Field shadows the scroller field; this.scroller holds the new
            // DurationScroller instance.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            // sInterpolator is static, so get takes null, and the new scroller reuses the pager's
            // own interpolator.
            this.scroller = new DurationScroller(getContext(),
                    (Interpolator) interpolator.get(null));
            scroller.set(this, this.scroller);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
        currentPosition = position;
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setScrollDurationFactor(scrollFactor);
    }

}
