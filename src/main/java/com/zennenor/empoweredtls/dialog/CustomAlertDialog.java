/*
 * Shows a styled alert built from a ModelAlertDialog, which supplies the header color and icon,
 * the title, the message and the two optional buttons. onCreate binds the views, fills them, then
 * attaches click handlers to the enabled buttons only. Clicks go to listeners set through the
 * setters, which are read at click time, so they can be set before or after show. A button click
 * does not close the dialog; the listener has to dismiss it.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.ujjivan.R;

public class CustomAlertDialog extends Dialog {

    @BindView(R.id.iconLayout)
    LinearLayout titleLayout;

    @BindView(R.id.statusImage)
    AppCompatImageView statusImage;

    @BindView(R.id.dialogTitle)
    AppCompatTextView dialogTitle;

    @BindView(R.id.dialogMsg)
    AppCompatTextView dialogMsg;

    @BindView(R.id.btnNegative)
    AppCompatButton btnNegative;

    @BindView(R.id.btnPositive)
    AppCompatButton btnPositive;


    /**
     * Either may stay null, in which case a tap on that button does nothing.
     */
    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;
    private Context context;
    private ModelAlertDialog alertModel;


    public CustomAlertDialog(Context context, ModelAlertDialog alertModel) {
        super(context);
        this.context = context;
        this.alertModel = alertModel;
    }

    public void setNegativeListener(NegativeClickListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveListener(PositiveClickListener listener) {
        this.positiveListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog);

        ButterKnife.bind(this);

        populateViews();
        setupListeners();
    }


    /**
     * Disabled buttons get no click handler; populateViews also hides them.
     */
    private void setupListeners() {

        if (alertModel.isPositiveEnabled()) {

            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (positiveListener != null) {
                        positiveListener.onPositiveClick();
                    }
                }
            });

        }

        if (alertModel.isNegativeEnabled()) {

            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (negativeListener != null) {
                        negativeListener.onNegativeClick();
                    }
                }
            });

        }

    }

    /**
     * isSuccess chooses between success-side and failure styling, and isInfo then picks info over
     * success. When isSuccess is false the failure style is used and isInfo is ignored.
     */
    private void populateViews() {

        if (alertModel.isSuccess()) {
            if (alertModel.isInfo()) {
                titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorInfoDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_info));
            } else {
                titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSuccessDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_success));
            }
        } else {
            titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorFailureDialog));
            statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_failure));
        }

        // A null or empty title hides the title view, leaving only the message.
        if (alertModel.getAlertTitle() != null && !TextUtils.isEmpty(alertModel.getAlertTitle())) {

            dialogTitle.setText(alertModel.getAlertTitle());
            dialogTitle.setVisibility(View.VISIBLE);

        } else {

            dialogTitle.setVisibility(View.GONE);
        }

        dialogMsg.setText(alertModel.getAlertMsg());


        if (alertModel.isPositiveEnabled()) {

            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(alertModel.getTextPositiveBtn());

        } else {

            btnPositive.setVisibility(View.GONE);
        }


        if (alertModel.isNegativeEnabled()) {

            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(alertModel.getTextNegativeBtn());

        } else {

            btnNegative.setVisibility(View.GONE);
        }


    }


    // The dialog is never cancelable, whatever the caller asks for
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(false);
    }

    /**
     * Any call turns off dismissal by tapping outside, whatever argument is passed.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(false);
    }


    /**
     * Callbacks run on the main thread when the matching enabled button is tapped.
     */
    public interface NegativeClickListener {
        void onNegativeClick();
    }

    public interface PositiveClickListener {
        void onPositiveClick();
    }

}
