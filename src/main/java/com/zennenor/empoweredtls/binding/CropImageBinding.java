/*
 * Abstract binding for a crop view and four edge icons, all exposed as final fields. It also
 * declares one Boolean variable, showCrop, which a subclass turns into the icons' visibility.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class CropImageBinding extends ViewDataBinding {
    public final CropImageView cropImageView;
    public final AppCompatImageView imageBottom;
    public final AppCompatImageView imageLeft;
    public final AppCompatImageView imageRight;
    public final AppCompatImageView imageTop;
    /**
     * May be null. Subclasses read it during their binding pass and treat null like false there.
     */
    protected Boolean showCrop;

    /**
     * Implementations store the value and schedule a rebind rather than changing visibility
     * immediately.
     */
    public abstract void setShowCrop(Boolean showcrop);

    protected CropImageBinding(Object bindingComponent, View root, int localFieldCount, CropImageView cropImageView, AppCompatImageView imageLeft, AppCompatImageView imageRight, AppCompatImageView imageTop, AppCompatImageView imageBottom) {
        super(bindingComponent, root, localFieldCount);
        this.cropImageView = cropImageView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
    }
}
