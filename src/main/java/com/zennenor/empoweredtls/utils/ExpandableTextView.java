/*
 * Shows text cut to a preview with a coloured "see more" suffix, and switches between that preview
 * and the full text on each click. Every setText or setTrimLength call stores the text or limit,
 * rebuilds the preview HTML and redisplays it through refreshText. refreshText calls the
 * superclass setText, so the override is not entered again. The expanded flag picks what is shown:
 * true shows the preview, false shows the stored text unchanged.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.AttributeIds;
import com.zennenor.ujjivan.R;

public class ExpandableTextView extends AppCompatTextView {

    private CharSequence originalText;
    private Spanned formattedText;
    private int trimLength; // character length at which to trim text.
    private TextView.BufferType bufferType;
    private boolean expanded = true; // current state of the text - expanded/collapsed

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.attributeIds);

        // Index 0 of the styled attribute array gives the trim length, which is 230 when the
        // attribute is absent.
        trimLength = a.getInt(0, 230);
        a.recycle();
        formattedText = buildDisplayHtml(originalText);
        refreshText();

        setOnClickListener(view -> toggleExpanded(view));
    }

    /**
     * Reads the originalText field rather than its parameter. Text longer than trimLength keeps
     * characters 0 through trimLength. With 230, a 500-character text keeps 231, then gets a space
     * and the see-more string in a second colour. Shorter text is wrapped whole. String
     * concatenation turns the builder into plain text, so its spans are lost before Html.fromHtml
     * parses the markup.
     */
    private Spanned buildDisplayHtml(CharSequence origText) {

        String htmlText;
        if (originalText != null && originalText.length() > trimLength) {
            SpannableStringBuilder newText = new SpannableStringBuilder(originalText, 0,
                    trimLength + 1);
            String seeMore = getContext().getString(R.string.see_more);
            htmlText = "<font color=#000000>" + newText + "</font>" + " <font " +
                    "color=#3090DC>" + seeMore + "</font>";
        } else {
            htmlText = "<font color=#000000>" + originalText + "</font>";
        }
        return Html.fromHtml(htmlText);
    }

    private void toggleExpanded(View v) {
        expanded = !expanded;
        refreshText();
        requestFocusFromTouch();
    }

    private CharSequence getDisplayableText() {

        return expanded ? formattedText : originalText;
    }

    private void refreshText() {
        super.setText(getDisplayableText(), bufferType);
    }

    public CharSequence getOriginalText() {

        return originalText;
    }

    public int getTrimLength() {
        return this.trimLength;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        originalText = text;
        formattedText = buildDisplayHtml(originalText);
        bufferType = type;
        refreshText();
    }

    /**
     * Rebuilds the preview from the stored text right away, so the new limit shows without another
     * setText.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        formattedText = buildDisplayHtml(originalText);
        refreshText();
    }

}
