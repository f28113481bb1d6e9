/*
 * Shows the attendance dates of one schedule and lets the user pick one before scanning a QR code.
 * onCreate builds the API service and token, then loads the dates from the server; with no network
 * it instead shows an alert whose OK finishes the whole activity. The loaded dates fill
 * AttendanceDaysAdapter, which keeps the chosen row in selectedPosition. The Scan button reads
 * that date back and starts QRCodeScanActivity with the schedule, its details and the date as
 * extras. Dates with a status other than NA are shown as holidays and cannot be chosen.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAttendanceCalender;
import com.zennenor.empoweredtls.model.ModelILTInfo;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.zennenor.empoweredtls.view.QRCodeScanActivity;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceScheduleDialog extends Dialog {

    @BindView(R.id.btnCancelAttendance)
    AppCompatButton mBtnCancelMarkAteendance;
    @BindView(R.id.btnScan)
    AppCompatButton mBtnScanForAttendance;
    @BindView(R.id.progressAttendance)
    ProgressBar mProgressBar;
    @BindView(R.id.attendanceDaysList)
    ListView mAttendanceDaysList;

    /**
     * The hosting activity: it supplies resources and system services, starts the scanner and is
     * finished from the no-connection alert.
     */
    ILTScheduleList activity;
    private APIInterface apiService;
    private String authToken;
    private ModelSchedule schedule;
    ModelScheduleNewDetails scheduleDetails;
    private AttendanceDaysAdapter adapter;
    /**
     * Set from the server response and shared with the adapter, whose getSelectedDate reads dates
     * from this list.
     */
    List<ModelAttendanceCalender> attendanceDays;


    public AttendanceScheduleDialog(ILTScheduleList activity, ModelSchedule modelSchedule, ModelScheduleNewDetails modelScheduleNewDetails) {
        super(activity);
        this.activity = activity;
        this.schedule = modelSchedule;
        scheduleDetails = modelScheduleNewDetails;
    }

    private void loadAttendanceDetails() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Built from both constructor arguments, so neither may be null.
        ModelILTInfo iltInfo = new ModelILTInfo();
        iltInfo.setScheduleID(schedule.getScheduleID());
        iltInfo.setCourseId(scheduleDetails.getCourseID());
        iltInfo.setModuleId(scheduleDetails.getModuleID());
        iltInfo.setUserId(0);
        Call<List<ModelAttendanceCalender>> getAttendanceCalender = apiService.getAttendanceDetails(authToken, iltInfo);
        getAttendanceCalender.enqueue(new Callback<List<ModelAttendanceCalender>>() {
            @Override
            public void onResponse(Call<List<ModelAttendanceCalender>> call, Response<List<ModelAttendanceCalender>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A 200 with at least one date fills the list. A 204 closes the dialog with
                    // "No Dates available". Anything else, including a 200 with an empty list,
                    // closes it with a generic error.
                    if (response.code() == 200 && response.body().size() > 0) {
                        attendanceDays = response.body();
                        adapter = new AttendanceDaysAdapter(attendanceDays);
                        mAttendanceDaysList.setAdapter(adapter);
                    } else if (response.code() == 204) {
                        dismiss();
                        Toast.makeText(activity, "No Dates available", Toast.LENGTH_SHORT).show();
                    } else {
                        dismiss();
                        Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelAttendanceCalender>> call, Throwable t) {
                // On a transport failure the dialog stays open with an empty list, and Scan then
                // finds no adapter.
                mProgressBar.setVisibility(View.GONE);
                Logger.logError("ILTSchedule", "Failure--> " + t.toString());
            }
        });
    }

    private void openQRScanner() {
        // adapter exists only after a successful load; what this throws without it is caught by
        // the Scan click handler.
        String selectedDate = adapter.getSelectedDate();
        // An empty string means no row is selected, which is when selectedPosition is -1.
        if (selectedDate.equals("")) {
            Toast.makeText(activity, R.string.err_msg_select_attend_date, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog closes before the scanner starts; the date is passed as presentDate along
            // with the two schedule objects.
            dismiss();
            Intent intent = new Intent(activity, QRCodeScanActivity.class);
            intent.putExtra("modelScheduleDetails", scheduleDetails);
            intent.putExtra("modelSchedule", schedule);
            intent.putExtra("presentDate", selectedDate);
            activity.startActivity(intent);
        }
    }

    private void setupListeners() {
        mBtnScanForAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openQRScanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mBtnCancelMarkAteendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAttendanceDaysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row clicks only show a toast; the selection changes only through the radio
                // button listeners set in getView.
                attendanceDays.get(position);
                Toast.makeText(activity, "Selected -> " + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showNoConnectionDialog() {
        final ModelAlertDialog dialogModel = new ModelAlertDialog();
        dialogModel.setSuccess(false);
        dialogModel.setInfo(false);
        dialogModel.setAlertTitle(activity.getResources().getString(R.string.noConnection));
        dialogModel.setAlertMsg(activity.getResources().getString(R.string.noInternet));
        dialogModel.setPositiveEnabled(true);
        dialogModel.setNegativeEnabled(false);
        dialogModel.setNeutralEnabled(false);
        dialogModel.setTextPositiveBtn(activity.getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(activity, dialogModel);
        // The window is sized to its content and given a transparent background before it is
        // shown.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Closes the alert and also finishes the hosting activity, not only this alert.
                alertDialog.dismiss();
                activity.finish();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_schedule_list_dialog);
        ButterKnife.bind(this);

        try {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            Logger.logException(e);
        }

        // Without a network no request is made and the list stays empty; the listeners below are
        // still attached.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            try {
                loadAttendanceDetails();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            showNoConnectionDialog();

        // The adapter draws the checked state from selectedPosition, not from the list's own
        // choice tracking.
        mAttendanceDaysList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        setupListeners();
    }

    public class AttendanceDaysAdapter extends BaseAdapter {
        /**
         * -1 means nothing is chosen; any other value is an index into days.
         */
        private int selectedPosition = -1;

        private LayoutInflater inflater;
        List<ModelAttendanceCalender> days;

        public AttendanceDaysAdapter(List<ModelAttendanceCalender> days) {
            this.days = days;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public class ViewHolder {
            private RadioButton radioButton;
            private CardView cardContainer;
        }

        private void updateSelection(View view) {
            // The tag is the row position set in getView; redrawing clears the old radio and
            // checks the new one.
            selectedPosition = (Integer) view.getTag();
            notifyDataSetChanged();
        }

        private void onOptionClick(View view) {
            updateSelection(view);
        }

        public String getSelectedDate() {
            if (selectedPosition != -1) {
                // Reads from the dialog's attendanceDays, which is the same list this adapter was
                // built with.
                return attendanceDays.get(selectedPosition).getAttendanceDate();
            } else {
                return "";
            }
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return days.indexOf(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a recycled view only ever returns to the row
            // it was made for. With five dates there are five types, and row 3 reuses only row 3's
            // view. As a result, the red card and disabled radio of a holiday row never carry over
            // to another date.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // The framework requires at least one view type, so an empty list still reports 1.
            if (days.size() == 0)
                return 1;
            else
                return days.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The new holder is used only for a fresh view; a reused view brings back the holder
            // stored in its tag.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_attendance_days, parent, false);
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioOptionAttendanceDay);
                holder.cardContainer = (CardView) convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ModelAttendanceCalender day = days.get(position);
            // Any status other than NA, in any letter case, marks the date as a holiday, with a
            // red card, a Holiday suffix and a disabled radio button.
            if (!day.getAttendanceStatus().equalsIgnoreCase("NA")) {
                holder.cardContainer.setCardBackgroundColor(activity.getResources().getColor(R.color.review_red));
                holder.radioButton.setText(DateUtils.formatDate(day.getAttendanceDate()) + " (Holiday)");
                holder.radioButton.setEnabled(false);
            } else {
                holder.radioButton.setText(DateUtils.formatDate(day.getAttendanceDate()));
            }
            // Set on every call, so after notifyDataSetChanged only the selected row stays
            // checked.
            holder.radioButton.setChecked(position == selectedPosition);
            holder.radioButton.setTag(position);
            // The listener is set each time the row is drawn; the tag above tells it which
            // position was clicked.
            holder.radioButton.setOnClickListener(view -> onOptionClick(view));

            return convertView;
        }
    }
}
