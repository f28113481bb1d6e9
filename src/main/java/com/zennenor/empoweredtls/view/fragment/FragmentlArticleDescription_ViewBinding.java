/*
 * Generated by ButterKnife for FragmentlArticleDescription. It looks up the WebView, the
 * description text view and the image view by their ids in the inflated layout and writes them
 * into the fragment's package-visible fields. A required view that is missing or has the wrong
 * type makes the lookup throw.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class FragmentlArticleDescription_ViewBinding implements Unbinder {
    public FragmentlArticleDescription_ViewBinding(FragmentlArticleDescription fragmentlArticleDescription, View view) {
        // The string names the field, so a lookup failure reports which field it could not fill.
        fragmentlArticleDescription.WebView = Utils.findRequiredViewAsType(view, R.id.WebView, "field 'WebView'", WebView.class);
        fragmentlArticleDescription.txtArticleDescription = Utils.findRequiredViewAsType(view, R.id.articleDescription, "field 'txtArticleDescription'", AppCompatTextView.class);
        fragmentlArticleDescription.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
