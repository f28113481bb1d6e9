/*
 * Assigns the eleven view fields of the course filter dialog from the given root view, checking
 * each ID and its expected type. ButterKnife.bind creates it in onCreate after filter_dialog is
 * inflated. Every listed ID, including the catalogue toggle layout and both tabs, must exist in
 * that layout, or binding fails before any listener is set. Because each type is checked, changing
 * a widget class in the layout, such as a spinner or a tab text view, also means changing the
 * field's type to match.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class CourseFilterDialog_ViewBinding implements Unbinder {
    public CourseFilterDialog_ViewBinding(CourseFilterDialog courseFilterDialog, View view) {
        // The description string names the field in the error raised when the view is missing or
        // of another type.
        courseFilterDialog.mSearchBox = Utils.findRequiredViewAsType(view, R.id.searchBox, "field 'mSearchBox'", AppCompatEditText.class);
        courseFilterDialog.mGoButton = Utils.findRequiredViewAsType(view, R.id.goButton, "field 'mGoButton'", AppCompatButton.class);
        courseFilterDialog.mRefreshButton = Utils.findRequiredViewAsType(view, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
        courseFilterDialog.mAllCategoriesSpinner = Utils.findRequiredViewAsType(view, R.id.allCategoriesSpinner, "field 'mAllCategoriesSpinner'", AppCompatSpinner.class);
        courseFilterDialog.mStatusSpinner = Utils.findRequiredViewAsType(view, R.id.statusSpinner, "field 'mStatusSpinner'", AppCompatSpinner.class);
        courseFilterDialog.mTypeSpinner = Utils.findRequiredViewAsType(view, R.id.typeSpinner, "field 'mTypeSpinner'", AppCompatSpinner.class);
        courseFilterDialog.mSortBySpinner = Utils.findRequiredViewAsType(view, R.id.sortBySpinner, "field 'mSortBySpinner'", AppCompatSpinner.class);
        courseFilterDialog.mDialogClose = Utils.findRequiredViewAsType(view, R.id.dialogClose, "field 'mDialogClose'", AppCompatImageView.class);
        courseFilterDialog.mTabYes = Utils.findRequiredViewAsType(view, R.id.tabYes, "field 'mTabYes'", AppCompatTextView.class);
        courseFilterDialog.mTabNo = Utils.findRequiredViewAsType(view, R.id.tabNo, "field 'mTabNo'", AppCompatTextView.class);
        courseFilterDialog.layoutShowinCatelogue = Utils.findRequiredViewAsType(view, R.id.layoutToggleShowinCatelogue, "field 'layoutShowinCatelogue'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
