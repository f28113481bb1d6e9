/*
 * Stand-in for TouchImageView (com.ortiz.touchview, not served here): an image view for full-screen
 * images. Only what the app calls is here, which is ImageView's own API; pinch zoom is left out.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
