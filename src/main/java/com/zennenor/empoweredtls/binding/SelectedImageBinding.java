/*
 * Abstract binding base for a layout with one image view. The constructor takes that view but
 * keeps no field for it.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectedImageBinding extends ViewDataBinding {
    protected SelectedImageBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView appCompatImageView) {
        super(bindingComponent, root, localFieldCount);
    }
}
