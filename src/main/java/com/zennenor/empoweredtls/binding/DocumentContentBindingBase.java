/*
 * Abstract base for the document content binding: the constructor passes the binding component,
 * root and field count on to ViewDataBinding and keeps only titleText as a public field.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DocumentContentBindingBase extends ViewDataBinding {

    public final AppCompatTextView titleText;

    protected DocumentContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText
        , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
