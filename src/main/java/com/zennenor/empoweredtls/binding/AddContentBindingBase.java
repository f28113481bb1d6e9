/*
 * Abstract base for the add-content binding; its constructor passes only the binding component,
 * root view and local field count on to ViewDataBinding.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AddContentBindingBase extends ViewDataBinding {

    protected AddContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView addDocument
        , AppCompatTextView addImage
        , AppCompatTextView addVideo) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
