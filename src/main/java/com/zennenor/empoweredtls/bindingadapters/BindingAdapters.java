package com.zennenor.empoweredtls.bindingadapters;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Binding adapters of the app's layouts.
 */
public class BindingAdapters {

    /**
     * A selected grid image is dimmed under its selection mark.
     */
    public static void setImageSelected(AppCompatImageView imageView, boolean selected) {
        imageView.setSelected(selected);
        imageView.setAlpha(selected ? 0.5f : 1f);
    }
}
