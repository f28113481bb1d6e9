package com.zennenor.empoweredtls.view;

import androidx.appcompat.app.AppCompatActivity;

/*
 * Plain forms of the players that step 8 joins (its VideoOpenerActivity.java and
 * OpenMediaActivity.java are still out of the build here, and CoursePlayerActivity, which
 * PdfViewerDialog takes, is still to be written), so that the media library and the offline
 * courses compile and start them. Delete this file when those classes join the build.
 */
class VideoOpenerActivity extends AppCompatActivity {
}

class OpenMediaActivity extends AppCompatActivity {
}

class CoursePlayerActivity extends AppCompatActivity {
}
