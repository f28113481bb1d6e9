/*
 * Abstract base for the image view-pager binding: it keeps public references to a caption text
 * view and a ViewPager, which a subclass constructor hands in, and passes the rest on to
 * ViewDataBinding.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ImageViewPagerBindingBase extends ViewDataBinding {

    public final AppCompatTextView captionText;
    public final ViewPager imagePager;

    protected ImageViewPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView captionText
        , ViewPager imagePager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionText = captionText;
        this.imagePager = imagePager;
    }
}
