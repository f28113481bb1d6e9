/*
 * Looks up each view the QR scan dialog needs inside a root view and stores it straight into that
 * dialog's fields, so the dialog can use them as soon as the constructor returns. Every lookup
 * goes through ButterKnife's required-view helpers, which throw when a view id is absent or the
 * view has a different type, so the layout and these ids and types must change together. The
 * string passed with each id only names the field in that exception message.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class QRCodeScanDialog_ViewBinding implements Unbinder {
    public QRCodeScanDialog_ViewBinding(QRCodeScanDialog qRCodeScanDialog, View view) {
        qRCodeScanDialog.cameraView = (SurfaceView) Utils.findRequiredViewAsType(view, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
        qRCodeScanDialog.textOr = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.textOr, "field 'textOr'", AppCompatTextView.class);
        qRCodeScanDialog.btnClose = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
        // Unlike the other lookups, this one has no type check: the view with id line is stored as
        // a plain View in the field scanner, so any widget type is accepted there.
        qRCodeScanDialog.scanner = Utils.findRequiredView(view, R.id.line, "field 'scanner'");
        qRCodeScanDialog.userNameValue = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.userNameValue, "field 'userNameValue'", AppCompatTextView.class);
        qRCodeScanDialog.userEmailValue = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.userEmailValue, "field 'userEmailValue'", AppCompatTextView.class);
        qRCodeScanDialog.btnCancel = (AppCompatButton) Utils.findRequiredViewAsType(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        qRCodeScanDialog.btnOK = (AppCompatButton) Utils.findRequiredViewAsType(view, R.id.btnOK, "field 'btnOK'", AppCompatButton.class);
        qRCodeScanDialog.dataLayout = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
        qRCodeScanDialog.wrongQRLayout = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.wrongQRLayout, "field 'wrongQRLayout'", LinearLayout.class);
        qRCodeScanDialog.successLayout = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        qRCodeScanDialog.failLayout = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.failLayout, "field 'failLayout'", LinearLayout.class);
        qRCodeScanDialog.scanLayout = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
        qRCodeScanDialog.btnScanAgain = (AppCompatButton) Utils.findRequiredViewAsType(view, R.id.btnScanAgain, "field 'btnScanAgain'", AppCompatButton.class);
        qRCodeScanDialog.editEnterOTP = (AppCompatEditText) Utils.findRequiredViewAsType(view, R.id.editEnterOTP, "field 'editEnterOTP'", AppCompatEditText.class);
        qRCodeScanDialog.submitOptImg = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.submitOptImg, "field 'submitOptImg'", AppCompatImageView.class);
        // Field and id names differ here: progressBar reads progressAttendance and
        // relativeLayoutOTP reads layout_top, so renaming either side of a pair needs the other
        // side updated too.
        qRCodeScanDialog.progressBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.progressAttendance, "field 'progressBar'", ProgressBar.class);
        qRCodeScanDialog.relativeLayoutOTP = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'relativeLayoutOTP'", RelativeLayout.class);
    }

    /**
     * Empty: unbinding clears no field, so the dialog keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
