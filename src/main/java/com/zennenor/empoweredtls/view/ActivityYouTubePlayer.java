package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Plays a module's YouTube video, given as "youTubeVideoId". No YouTube service is reachable
 * here, so this stand-in view shows the video id that would play.
 */
public class ActivityYouTubePlayer extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView videoId = new TextView(this);
        videoId.setText("YouTube: " + getIntent().getStringExtra("youTubeVideoId"));
        setContentView(videoId);
    }
}
