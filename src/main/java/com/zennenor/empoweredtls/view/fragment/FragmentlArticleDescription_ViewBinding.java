package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

public class FragmentlArticleDescription_ViewBinding implements Unbinder {
    public FragmentlArticleDescription_ViewBinding(FragmentlArticleDescription fragmentlArticleDescription, View view) {
        fragmentlArticleDescription.WebView = c.c(view, R.id.WebView, "field 'WebView'", WebView.class);
        fragmentlArticleDescription.txtArticleDescription = c.c(view, R.id.articleDescription, "field 'txtArticleDescription'", AppCompatTextView.class);
        fragmentlArticleDescription.imageView = c.c(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }
}
