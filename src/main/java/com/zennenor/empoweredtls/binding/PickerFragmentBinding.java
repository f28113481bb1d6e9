/*
 * Binds the media picker screen, which is made of two included layouts, each with its own binding.
 * The parent registers both as contained bindings and forwards invalidation, pending checks and
 * binding passes to them, so one call on the parent covers the whole screen. mediaType is only
 * stored here.
 */
package com.zennenor.empoweredtls.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennenor.ujjivan.R;

/**
 * Binding of fragment_create_feed, the media picker: the preview of the chosen media
 * (layout_selected_media) above the grid of a folder's media (layout_select_images).
 * mediaType is 2 for images and 3 for videos.
 */
public class PickerFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    static {
        // The includes sit inside the view at slot 0, the root. layout_selected_media takes slot 1
        // and layout_select_images takes slot 2, matching the casts below.
        sIncludes.setIncludes(0, new String[]{"layout_selected_media", "layout_select_images"},
                new int[]{1, 2}, new int[]{R.layout.layout_selected_media, R.layout.layout_select_images});
    }

    public final VideoPagerBinding previewLayout;
    public final ImageListBinding imageListLayout;
    private int mediaType;

    public PickerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private PickerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.previewLayout = (VideoPagerBinding) bindings[1];
        this.imageListLayout = (ImageListBinding) bindings[2];
        // Makes this binding the children's container, so a rebind they request is routed through
        // this one.
        setContainedBinding(previewLayout);
        setContainedBinding(imageListLayout);
        setRootTag(root);
        invalidateAll();
    }

    public static PickerFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (PickerFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_create_feed, root, attachToRoot);
    }

    public void setMediaType(int mediaType) {
        // Stores the value without marking anything dirty or requesting a rebind.
        this.mediaType = mediaType;
    }

    @Override
    public void invalidateAll() {
        previewLayout.invalidateAll();
        imageListLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either child is, since the parent has no bindings of its own.
        return previewLayout.hasPendingBindings() || imageListLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        // Runs each child's pending bindings inside this pass.
        executeBindingsOn(previewLayout);
        executeBindingsOn(imageListLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
