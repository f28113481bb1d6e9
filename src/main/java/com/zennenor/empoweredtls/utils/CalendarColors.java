package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zennenor.ujjivan.R;

/**
 * The marker drawn under a calendar day that has events.
 */
public class CalendarColors {

    public static Drawable getEventDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.calendar_event_dot);
    }
}
