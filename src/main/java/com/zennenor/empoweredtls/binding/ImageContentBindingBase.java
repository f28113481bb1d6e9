/*
 * Abstract base for the image content binding; its constructor passes only the binding component,
 * root and field count on to ViewDataBinding.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageContentBindingBase extends ViewDataBinding {

    protected ImageContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView contentImage) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
