/*
 * Fills the four view fields of CareerAdvancementBottomSheet from the inflated root that
 * onCreateView passes to ButterKnife.bind. A missing id or a view of the wrong type fails the
 * binding with an error naming the field.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class CareerAdvancementBottomSheet_ViewBinding implements Unbinder {

  public CareerAdvancementBottomSheet_ViewBinding(CareerAdvancementBottomSheet careerAdvancementBottomSheet,
                                           View view) {
    careerAdvancementBottomSheet.textAddDreamRole =
            Utils.findRequiredViewAsType(view, R.id.add_dream_role, "field 'textAddDreamRole'", AppCompatTextView.class);
    careerAdvancementBottomSheet.textViewPosition =
            Utils.findRequiredViewAsType(view, R.id.view_position, "field 'textViewPosition'", AppCompatTextView.class);
    careerAdvancementBottomSheet.linearLayout =
            Utils.findRequiredViewAsType(view, R.id.layout_language, "field 'linearLayout'", LinearLayout.class);
    careerAdvancementBottomSheet.bootomSheet =
            Utils.findRequiredViewAsType(view, R.id.layout_bottomsheet, "field 'bootomSheet'", LinearLayout.class);
  }

  /**
   * Holds nothing to release, so unbinding leaves the sheet's fields in place.
   */
  @Override
  public void unbind() {
  }
}
