/*
 * Builds a topics dialog with a close control, two text views, a chip group and a progress bar,
 * and binds them as soon as it is constructed.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.ChipGroup;
import com.zennenor.ujjivan.R;

public class TopicsListDialog extends Dialog {

    @BindView(R.id.btnCloseTopics)
    LinearLayout btnClose;
    @BindView(R.id.moduleTitle)
    AppCompatTextView textModuleName;
    @BindView(R.id.textNoTopicsAvailable)
    AppCompatTextView textNoTopicsForNow;
    @BindView(R.id.chipgroup)
    ChipGroup chipGroup;
    @BindView(R.id.topicProgress)
    ProgressBar progressBar;

    protected TopicsListDialog(Context context) {
        super(context);
        // Content and binding happen in the constructor, not in onCreate, so the fields can be
        // used right after construction; binding must stay after setContentView.
        setContentView(R.layout.dialog_topics_list);
        ButterKnife.bind(this);
    }
}
