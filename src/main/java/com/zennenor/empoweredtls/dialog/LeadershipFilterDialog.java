/*
 * Lets the leaderboard user pick a ranking attribute and a rank count, then hands both to a
 * FilterListener and closes. onCreate binds the views, builds the API service and auth header in
 * initApi, starts loadSettings, and wires the buttons in setupListeners. The settings request
 * fills the spinner asynchronously, so Go can run before the response arrives. The plus and minus
 * buttons move the count in steps of 5 between 5 and 50, but Go reads whatever the text field
 * holds.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadershipFilterDialog extends Dialog {

  public APIInterface apiService;
  @BindView(R.id.leaderattributesSpinner)
  Spinner leaderFilterAttributeSpinner;
  @BindView(R.id.btn_increment_rank)
  Button btnIncrementRank;
  @BindView(R.id.btn_decrement_rank)
  Button btnDecrementRank;
  @BindView(R.id.button_reset)
  Button btnReset;
  @BindView(R.id.button_go)
  Button btnGo;
  @BindView(R.id.edit_rank_value)
  AppCompatEditText editRankValue;
  @BindView(R.id.dialogLeaderClose)
  AppCompatImageView mDialogClose;

  /**
   * Tracks the count set by the buttons; it starts at 10, the same value resetFilters restores.
   */
  private int rankValue = 10;
  LeaderBoardActivity activity;
  private String token;
  private FilterListener listener;
  private List<ModelSettings> settings;
  private List<ModelSettings> filteredSettings;
  private ModelSettings defaultSetting;

  /**
   * The context must be a LeaderBoardActivity or the cast throws ClassCastException; loadSettings
   * later builds the spinner adapter on that activity.
   */
  public LeadershipFilterDialog(Context context) {
    super(context);
    this.activity = (LeaderBoardActivity) context;
  }

  /**
   * Only lowers the count while it is above 5, so 10 becomes 5 and a further tap does nothing. It
   * re-enables the plus button that incrementRank disables at 50.
   */
  private void decrementRank(EditText editRankValue) {
    if (rankValue > 5) {
      rankValue = rankValue - 5;
      editRankValue.setText(rankValue + "");
      btnIncrementRank.setEnabled(true);
    }
  }

  /**
   * Adds 5 until the count reaches 50. A tap while already at 50 leaves the value unchanged and
   * disables the plus button, e.g. 45 goes to 50 on one tap and the next tap only disables it.
   */
  private void incrementRank(EditText editRankValue) {
    if (rankValue == 50) {
      btnIncrementRank.setEnabled(false);
    } else {
      rankValue = rankValue + 5;
      editRankValue.setText(rankValue + "");
    }
  }

  /**
   * Must run before loadSettings, which needs both the service and the token. The header is
   * "<token type> <access token>", e.g. "Bearer abc123". UserSession.loginResponse must already be
   * set.
   */
  private void initApi() {
    apiService = RetrofitClient.getClient().create(APIInterface.class);
    token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
  }

  private void resetFilters() {
    leaderFilterAttributeSpinner.setSelection(0);
    rankValue = 10;
    editRankValue.setText(rankValue + "");
  }

  /**
   * Runs after ButterKnife.bind because every listener is attached to a bound field.
   */
  private void setupListeners() {
    btnIncrementRank.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
       incrementRank(editRankValue);
      }
    });
     btnDecrementRank.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        decrementRank(editRankValue);
      }
    });
    mDialogClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          dismiss();
      }
    });
     btnReset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          resetFilters();
      }
    });
     btnGo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        int rankSelect;
        // Typed text takes priority over the button count and is not limited to 5..50. Empty or
        // non-numeric text falls back to rankValue, e.g. "" gives 10 after a reset.
        try {
          rankSelect = Integer.parseInt(editRankValue.getText().toString());
        } catch (NumberFormatException e) {
          rankSelect = rankValue;
        }

        int attributeSelection = leaderFilterAttributeSpinner.getSelectedItemPosition();

        // filteredSettings is null until the settings response arrives. Both that case and the
        // placeholder at position 0 send the string "null".
        String selectedAttribute = filteredSettings == null ? "null"
            : filteredSettings.get(attributeSelection).getConfiguredColumnName();

        if (listener != null) {
          listener.applyFilter(selectedAttribute, rankSelect);
        }
        dismiss();
      }
    });
  }

  /**
   * Sends the header from initApi with the arguments 1 and 50, and the callback fills the spinner
   * later. A null body or a failed call is only logged, which leaves the spinner without an
   * adapter.
   */
  public void loadSettings() {
    try {
      Call<List<ModelSettings>> call = apiService.getUserSetting(token, 1, 50);
      call.enqueue(new Callback<List<ModelSettings>>() {
        @Override
        public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
          if (response.body() != null) {
            settings = (List<ModelSettings>) response.body();
            try {

              //Prepare hardcoded default settings
              filteredSettings = new ArrayList<>();

              defaultSetting = new ModelSettings();
              
              defaultSetting.setConfigured(true);
              defaultSetting.setFieldType("TYPEAHEAD");
              defaultSetting.setChangedColumnName("Select attributes");
              defaultSetting.setConfiguredColumnName("null");

              filteredSettings.add(defaultSetting);
              
              // Keeps only records that are configured and whose field type is exactly
              // "TYPEAHEAD". A null field type is skipped rather than throwing.
              for (ModelSettings setting : settings) {
                if (setting.isConfigured() && setting.getFieldType() != null && setting.getFieldType().equals("TYPEAHEAD")) {
                  filteredSettings.add(setting);
                } else {
                  Logger.log("LeadershipFilterDialog", "Skip this record");
                }
              }
              SettingsAdapter adapter = new SettingsAdapter(activity, filteredSettings);
              leaderFilterAttributeSpinner.setAdapter(adapter);
            } catch (Exception e) {
              Logger.log("LeadershipFilterDialog", "Exception--> " + e.getMessage());
            }
          } else {
            Logger.log("LeadershipFilterDialog", "Else Condition Executed");
          }
        }

        @Override
        public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
          Logger.log("LeadershipFilterDialog", "onFailure");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public interface FilterListener {
    void applyFilter(String attribute_name, int rank_value);
  }

  public void setFilterListener(FilterListener listener) {
    this.listener = listener;
  }

  /**
   * Shows each setting's changed column name in a single-line row, with the position used as the
   * item id. BaseAdapter builds dropdown rows through getView too, so the closed spinner and its
   * open list share this layout.
   */
  public class SettingsAdapter extends BaseAdapter {

    List<ModelSettings> settings;
    LayoutInflater inflater;

    public SettingsAdapter(Context context, List<ModelSettings> settings) {
      this.settings = settings;
      this.inflater = (LayoutInflater) context.
          getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
      return this.settings.size();
    }

    @Override
    public Object getItem(int i) {
      return this.settings.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      if (view == null) {
        // Reuses the passed view when there is one. The cast below relies on this platform
        // layout's root being a TextView.
        view = inflater.inflate(android.R.layout.simple_dropdown_item_1line, viewGroup, false);
      }
      ModelSettings setting = (ModelSettings) getItem(i);
      TextView dropdownItem = ((TextView) view);
      dropdownItem.setText(setting.getChangedColumnName());

      return view;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.leadership_dialog);
    ButterKnife.bind(this);

    // Binding comes first because both the settings callback and the listeners touch bound views.
    initApi();
    loadSettings();
    setupListeners();
  }
}
