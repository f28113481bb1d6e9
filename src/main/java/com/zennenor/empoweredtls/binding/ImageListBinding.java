/*
 * Abstract binding for a label, a selection icon and an image list, all exposed as final fields,
 * plus one String variable, label, whose text a subclass puts into labelView.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
    public final RecyclerView imageList;
    public final AppCompatTextView labelView;
    public final AppCompatImageView multipleSelectionView;
    /**
     * May be null. It is read by the subclass's binding pass.
     */
    protected String label;

    /**
     * Implementations store the text and schedule a rebind. labelView changes only when that pass
     * runs.
     */
    public abstract void setLabel(String label);

    protected ImageListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView imageList, AppCompatImageView multipleSelectionView, AppCompatTextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.imageList = imageList;
        this.multipleSelectionView = multipleSelectionView;
        this.labelView = labelView;
    }
}
