/*
 * Assigns a subcategory dialog's title text, close control, progress bar and list from a root view
 * by id, each through ButterKnife's required, type-checked lookup, which throws on a missing or
 * mistyped view.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class SubCategoryDialog_ViewBinding implements Unbinder {
    public SubCategoryDialog_ViewBinding(SubCategoryDialog subCategoryDialog, View view) {
        subCategoryDialog.categoryName = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.textCategory, "field 'categoryName'", AppCompatTextView.class);
        // Here btnClose must be an image view, unlike the LinearLayout bound to a field of the
        // same name in the QR scan dialog.
        subCategoryDialog.btnClose = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.btnClose, "field 'btnClose'", AppCompatImageView.class);
        subCategoryDialog.progressBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        subCategoryDialog.recyclerSubcategory = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    }

    /**
     * Empty: nothing is cleared on unbind.
     */
    @Override
    public void unbind() {
    }
}
