/*
 * Shows a message from the CEO in a dialog. onCreate sets the dialog_message_from_ceo content,
 * binds the heading, picture, web view and divider fields to their views, and makes the close
 * button dismiss the dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A message from the CEO: heading, picture and the message as a web page; the close button
 * dismisses it.
 */
public class MessageFromCEODialogue extends Dialog {

    @BindView(R.id.messageHeading)
    AppCompatTextView mMessageHeading;
    @BindView(R.id.ceoProfileImage)
    CircleImageView mCeoProfileImage;
    @BindView(R.id.ceoMessage)
    WebView mCeoMessage;
    @BindView(R.id.btnClose)
    LinearLayout mBtnClose;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    public MessageFromCEODialogue(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_from_ceo);
        // Must come after setContentView, since ButterKnife looks the views up in the content just
        // set; until this call the fields are null.
        ButterKnife.bind(this);
        mBtnClose.setOnClickListener(v -> dismiss());
    }
}
