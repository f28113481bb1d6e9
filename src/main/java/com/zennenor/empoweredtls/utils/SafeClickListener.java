package com.zennenor.empoweredtls.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second tap within one second of the last one it passed on.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long INTERVAL = 1000;
    private long lastClick;
    private boolean clicked;

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClick < INTERVAL) {
            return;
        }
        clicked = true;
        lastClick = now;
        onSafeClick(v);
    }
}
