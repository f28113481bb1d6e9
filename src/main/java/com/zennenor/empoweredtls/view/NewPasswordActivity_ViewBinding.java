/*
 * Binds NewPasswordActivity's two password fields to their views by id for ButterKnife.bind(this);
 * a missing view or wrong type fails at bind time.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class NewPasswordActivity_ViewBinding implements Unbinder {
  public NewPasswordActivity_ViewBinding(NewPasswordActivity target, View source) {
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", AppCompatEditText.class);
    target.reTypePassword = Utils.findRequiredViewAsType(source, R.id.reTypePassword, "field 'reTypePassword'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
  }
}
