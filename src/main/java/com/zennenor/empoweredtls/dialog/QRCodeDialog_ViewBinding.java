/*
 * Fills QRCodeDialog's close button, progress bar and image fields from the source view that
 * ButterKnife passes in during onCreate, throwing if any id is missing.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class QRCodeDialog_ViewBinding implements Unbinder {
  public QRCodeDialog_ViewBinding(QRCodeDialog target, View source) {
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    target.QRProgress = Utils.findRequiredViewAsType(source, R.id.QRProgress, "field 'QRProgress'", ProgressBar.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'qrCodeImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
