package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

public class LeadershipFilterDialog_ViewBinding implements Unbinder {
  public LeadershipFilterDialog_ViewBinding(LeadershipFilterDialog target, View source) {
    target.mDialogClose = c.c(source,
        R.id.dialogLeaderClose, "field 'mDialogClose'", AppCompatImageView.class);
    target.leaderFilterAttributeSpinner = c.c(source, R.id.leaderattributesSpinner,
        "field 'leaderFilterAttributeSpinner'", Spinner.class);
    target.btnIncrementRank = c.c(source, R.id.btn_increment_rank,
        "field 'btnIncrementRank'", Button.class);
    target.btnDecrementRank = c.c(source, R.id.btn_decrement_rank,
        "field 'btnDecrementRank'", Button.class);
    target.editRankValue = c.c(source, R.id.edit_rank_value, "field 'editRankValue'",
        AppCompatEditText.class);
    target.btnReset = c.c(source, R.id.button_reset, "field 'btnReset'", Button.class);
    target.btnGo = c.c(source, R.id.button_go, "field 'btnGo'", Button.class);
  }

  /**
   * Nothing is cleared here; the dialog keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
