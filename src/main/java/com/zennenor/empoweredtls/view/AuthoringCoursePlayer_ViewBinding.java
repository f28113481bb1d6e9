/*
 * Looks up each view the player needs by id in the given root and assigns it to the matching
 * package-private field of AuthoringCoursePlayer, failing with an error that names the field when
 * a view is missing or of another type. ButterKnife.bind finds this class by the target class name
 * plus the _ViewBinding suffix, so it must keep this name and package.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class AuthoringCoursePlayer_ViewBinding implements Unbinder {

  public AuthoringCoursePlayer_ViewBinding(AuthoringCoursePlayer authoringCoursePlayer,
                                          View view) {
    authoringCoursePlayer.videoView =
            Utils.findRequiredViewAsType(view, R.id.videoView, "field 'videoView'", VideoView.class);
    authoringCoursePlayer.close =
            Utils.findRequiredViewAsType(view, R.id.close, "field 'close'", AppCompatImageView.class);
    authoringCoursePlayer.btnPrev =
            Utils.findRequiredViewAsType(view, R.id.btnPrevious, "field 'btnPrev'", AppCompatImageView.class);
    authoringCoursePlayer.btnNext =
            Utils.findRequiredViewAsType(view, R.id.btnNext, "field 'btnNext'", AppCompatImageView.class);
    authoringCoursePlayer.title =
            Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", AppCompatTextView.class);
    authoringCoursePlayer.pageCount =
            Utils.findRequiredViewAsType(view, R.id.pageCount, "field 'pageCount'", AppCompatTextView.class);
    authoringCoursePlayer.authProgress =
            Utils.findRequiredViewAsType(view, R.id.authProgressbar, "field 'authProgress'", ProgressBar.class);
  }

  /**
   * Holds no reference to the activity or its views, so there is nothing to release and the fields
   * stay set.
   */
  @Override
  public void unbind() {
  }
}
