/*
 * Lists training schedules with a place, a schedule code, a start-to-end time range and a venue.
 * Taps on a row's attendance button go to an OnAttendanceClickListener, along with the schedule
 * and its position. The listener is set through setListener, and each holder's click handler reads
 * the position at tap time.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    private List<ModelSchedule> schedules;
    /**
     * Null until setListener is called; attendance taps are ignored while it is null.
     */
    private OnAttendanceClickListener listener = null;

    public ScheduleAdapter(Context context, List<ModelSchedule> modelSchedule) {
        this.schedules = modelSchedule;
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        ModelSchedule model = schedules.get(position);
        holder.placeText.setText(model.getPlace());
        holder.scheduleCodeText.setText(model.getScheduleCode());
        // setText first replaces the recycled row's old text, and the separator and end time are
        // then appended; for example, start "10:00" and end "12:00" give "10:00 - 12:00".
        holder.timeText.setText(model.getScheduleStartTimeDetails());
        holder.timeText.append(" - ");
        holder.timeText.append(model.getScheduleEndTimeDetails());
        holder.venueText.setText(model.getVenue());
        holder.venueText.setText(model.getVenue());
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ilt_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    public void setListener(OnAttendanceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView timeText;
        public AppCompatTextView placeText;
        public AppCompatTextView scheduleCodeText;
        public AppCompatTextView venueText;
        /**
         * The only tap target in a schedule row; its handler is set once, in this constructor.
         */
        public AppCompatButton attendanceButton;

        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            placeText = itemView.findViewById(R.id.placeValue);
            scheduleCodeText = itemView.findViewById(R.id.scheduleCodeValue);
            timeText = itemView.findViewById(R.id.scheduleTimeValue);
            venueText = itemView.findViewById(R.id.scheduleVenueValue);

            attendanceButton = itemView.findViewById(R.id.btnMarkAttendance);

            attendanceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is -1 while the holder is unbound or a layout change is
                    // pending, and such taps are dropped.
                    int position = getAdapterPosition();

                    if (listener != null && position >= 0) {
                        listener.onAttendanceClick(schedules.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Callback for the attendance button, with the schedule and its adapter position.
     */
    public interface OnAttendanceClickListener {
        void onAttendanceClick(ModelSchedule modelSchedule, int position);
    }
}
