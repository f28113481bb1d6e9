/*
 * Holds a wall post's image pager and caption text, found once through the id table and passed to
 * the ImageViewPagerBindingBase base. With no variables, its binding pass is empty.
 */
package com.zennenor.empoweredtls.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.ujjivan.R;

/**
 * Binding of wall_content_image_view_pager: the image pager of a wall post and its page counter.
 * It has no variables.
 */
public class WallContentImageViewPagerBinding extends ImageViewPagerBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imagePager, 1);
        sViewsWithIds.put(R.id.captionText, 2);
    }

    public WallContentImageViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WallContentImageViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the caption before the pager, so slot 2 is passed ahead of slot 1.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (ViewPager) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass, which does nothing; there are no flags to reset.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, because there is nothing to bind.
        return false;
    }

    @Override
    protected void executeBindings() {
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
