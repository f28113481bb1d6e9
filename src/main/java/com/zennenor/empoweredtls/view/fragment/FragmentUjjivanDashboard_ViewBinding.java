/*
 * Fills the dashboard fragment's @BindView fields. ButterKnife.bind finds this class by the
 * target's class name plus _ViewBinding and calls its constructor with the fragment and the
 * inflated root view. Each assignment looks up a view by id under the root and casts it to the
 * field's type. The quoted string names the field in the exception raised when the view is missing
 * or has another type. unbind does nothing, so the fragment keeps its view references afterwards.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentUjjivanDashboard_ViewBinding implements Unbinder {
  /**
   * Every id must exist under source; if one is missing, binding stops at that line and the fields
   * after it stay null.
   */
  @UiThread
  public FragmentUjjivanDashboard_ViewBinding(FragmentUjjivanDashboard target, View source) {
      // The id recyclerHDFCLeaderboard is bound to recyclerLeaderboard; the two names differ, so
      // search by id when changing the layout.
      target.recyclerLeaderboard = Utils.findRequiredViewAsType(source, R.id.recyclerHDFCLeaderboard, "field 'recyclerLeaderboard'", RecyclerView.class);
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLeaderboard, "field 'progressBar'", ProgressBar.class);
      target.textNoLeaderboardData = Utils.findRequiredViewAsType(source, R.id.textNoLeaderboardData, "field 'textNoLeaderboardData'", AppCompatTextView.class);
      target.cardMyCourses = Utils.findRequiredViewAsType(source, R.id.cardMyCourses, "field 'cardMyCourses'", LinearLayout.class);
      target.cardMyProgress = Utils.findRequiredViewAsType(source, R.id.cardMyProgress, "field 'cardMyProgress'", LinearLayout.class);
      target.menuToDo =Utils.findRequiredViewAsType(source, R.id.layout_to_do, "field 'menuToDo'", RelativeLayout.class);
      target.menuExplore =Utils.findRequiredViewAsType(source, R.id.layout_explore, "field 'menuExplore'", RelativeLayout.class);
      target.menuKnowledgeCafe =Utils.findRequiredViewAsType(source, R.id.layout_knowledge_cafe, "field 'menuKnowledgeCafe'", RelativeLayout.class);
      // The id textLeaderProfilePic is bound to a CircleImageView, so the layout element with that
      // id must be one.
      target.userLeaderProfilePic = Utils.findRequiredViewAsType(source, R.id.textLeaderProfilePic, "field 'userLeaderProfilePic'", CircleImageView.class);
      target.userLeaderRank = Utils.findRequiredViewAsType(source, R.id.textMyRank, "field 'userLeaderRank'", AppCompatTextView.class);
      target.userLeaderName = Utils.findRequiredViewAsType(source, R.id.textLeaderName, "field 'userLeaderName'", AppCompatTextView.class);
      target.userLeaderPointsEarned = Utils.findRequiredViewAsType(source, R.id.textPointsEarned, "field 'userLeaderPointsEarned'", AppCompatTextView.class);
      target.textViewAllLeaders = Utils.findRequiredViewAsType(source, R.id.text_view_all_leaders, "field 'textViewAllLeaders'", AppCompatTextView.class);
      target.layoutILT=Utils.findRequiredViewAsType(source,R.id.layoutILT,"field 'layoutILT'", LinearLayout.class);
      target.layoutHRSaathi=Utils.findRequiredViewAsType(source,R.id.layout_HR_saathi,"field 'layoutHRSaathi'", LinearLayout.class);
      target.layoutSurvey=Utils.findRequiredViewAsType(source,R.id.layout_survey,"field 'layoutSurvey'", RelativeLayout.class);
      target.layoutHelp=Utils.findRequiredViewAsType(source,R.id.layoutHelp,"field 'layoutHelp'", LinearLayout.class);
      target.cardContinueLearning=Utils.findRequiredViewAsType(source,R.id.card_continue_learning,"field 'cardContinueLearning'", CardView.class);
      target.cardSurvey=Utils.findRequiredViewAsType(source,R.id.card_survey,"field 'cardSurvey'", CardView.class);
      target.cardCalender=Utils.findRequiredViewAsType(source,R.id.card_calender,"field 'cardCalender'", CardView.class);
      target.cardTeam=Utils.findRequiredViewAsType(source,R.id.card_my_team,"field 'cardTeam'", CardView.class);
      // The banner strip is bound last, after every other view.
      target.recyclerView=Utils.findRequiredViewAsType(source,R.id.recyclerviewimages,"field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clears no fields, so the views stay referenced after unbinding, and repeated calls have no
   * effect.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
