/*
 * Wires the role dialog's four bound fields by finding each view in source by id and checking its
 * type; a missing or mistyped view throws, and the error names the field from the given
 * description.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class AddDreamRolePositionDialog_ViewBinding implements Unbinder {
  public AddDreamRolePositionDialog_ViewBinding(AddDreamRolePositionDialog target, View source) {
    target.adddreamlist = Utils.findRequiredViewAsType(source, R.id.add_dream_list, "field 'adddreamlist'", ListView.class);
    target.appCompatImageView = Utils.findRequiredViewAsType(source, R.id.appCOmpatImageview, "field 'appCompatImageView'", AppCompatImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", AppCompatEditText.class);
    target.layoutCloseDialog = Utils.findRequiredViewAsType(source, R.id.layoutCloseDialog, "field 'layoutCloseDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
