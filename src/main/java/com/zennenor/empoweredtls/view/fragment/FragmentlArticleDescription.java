/*
 * Shows one article inside a fragment whose host must be InterestingArticleActivity. onCreateView
 * reads the topic name and the "image" string from the arguments and puts the topic name in the
 * host's toolbar. It wraps the image string in a small HTML shell with wrapInHtml and loads it
 * into the bound WebView. Any link tapped in that page is sent to an outside viewer instead of
 * opening in place.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.view.InterestingArticleActivity;
import com.zennenor.ujjivan.R;

import java.util.regex.Pattern;

/**
 * The three view fields are filled by ButterKnife.bind in onCreateView, so they are null before
 * that call.
 */
public class FragmentlArticleDescription extends Fragment {
    @BindView(R.id.articleDescription)
    AppCompatTextView txtArticleDescription;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.WebView)
    WebView WebView;
    /**
     * Stays empty when the fragment has no arguments, so the WebView then shows only the HTML
     * shell.
     */
    String imageUrl = "";
    View rootView;

    static {
        Pattern.compile("<.+?>");
    }

    /**
     * Puts a viewport head before the content and the closing tags after it. For example, "<img
     * src='a.png'>" becomes the head, then the image tag, then "</body></html>". A null argument
     * is appended by StringBuilder as the text "null".
     */
    public static String wrapInHtml(String aContent) {
        String htmlStartTag = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
        String htmlEndTag = "</body></html>";
        StringBuilder sb = new StringBuilder();
        sb.append(htmlStartTag);
        sb.append(aContent);
        sb.append(htmlEndTag);
        return sb.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.zennenor.ujjivan.R.layout.fragment_article_details, container, false);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        if (getArguments() != null) {
            ((InterestingArticleActivity) getActivity()).setToolbarTitle(bundle.getString("articleTopicName"));
            imageUrl = bundle.getString("image");
        }

        WebView.setVisibility(View.VISIBLE);
        WebView.getSettings().setMinimumFontSize(18);
        WebView.getSettings().setSupportZoom(false);
        WebView.getSettings().setAllowFileAccess(true);
        WebView.getSettings().setAllowFileAccessFromFileURLs(false);
        WebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Wide viewport together with overview mode zooms out so the page's full width fits the
        // screen.
        WebView.getSettings().setLoadWithOverviewMode(true);
        WebView.getSettings().setUseWideViewPort(true);
        WebView.getSettings().setJavaScriptEnabled(true);
        String imageHeader = wrapInHtml(imageUrl);
        // With a null base URL, relative links in the content have no page address to resolve
        // against.
        WebView.loadDataWithBaseURL(null, imageHeader, "text/html", "UTF-8", null);

        // Returning true cancels every navigation inside the WebView and hands the URL to
        // whichever app answers ACTION_VIEW.
        WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });
        return rootView;
    }
}
