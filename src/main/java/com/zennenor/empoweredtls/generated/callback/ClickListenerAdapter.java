package com.zennenor.empoweredtls.generated.callback;

import android.view.View;

/**
 * A click listener that hands the click to its binding with the binding's source id.
 */
public final class ClickListenerAdapter implements View.OnClickListener {

    public interface ItemClickCallback {
        void onClick(int sourceId, View v);
    }

    private final ItemClickCallback callback;
    private final int sourceId;

    public ClickListenerAdapter(ItemClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(sourceId, v);
    }
}
