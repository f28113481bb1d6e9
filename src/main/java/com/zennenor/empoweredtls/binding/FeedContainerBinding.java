/*
 * Abstract binding base for a layout holding a FrameLayout. It stores no view fields and declares
 * no variables.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FeedContainerBinding extends ViewDataBinding {
    protected FeedContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
    }
}
