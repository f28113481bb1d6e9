/*
 * Lists training schedules in a plain ListView and marks each row's request status using state
 * read from the hosting ILTCourseActivity. The activity's hasRejected, hasRequested and hasWaiting
 * flags, in that order of priority, decide which status applies. The matching rejectedScheduleId,
 * requestedScheduleId or waitingScheduleId then picks the one row that shows it. When none of the
 * flags is set, rows act like radio buttons: tapping a row's pending icon stores its id in
 * scheduleIdToRequest, may reveal the activity's request button, and redraws every row so only the
 * chosen one shows as selected.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ScheduleAdapter2 extends BaseAdapter {

    /**
     * The constructor casts the given context to ILTCourseActivity, so the adapter only works when
     * created from that activity; its flags and ids are read on every getView.
     */
    private ILTCourseActivity activity;
    private LayoutInflater inflater;
    private List<ModelRequestScheduleDetails> scheduleList;

    public ScheduleAdapter2(Context context, List<ModelRequestScheduleDetails> schedules) {
        this.activity = (ILTCourseActivity) context;
        scheduleList = schedules;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return scheduleList.size();
    }

    @Override
    public Object getItem(int i) {
        return scheduleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh holder is made on each call, but it is replaced by the tagged one when a view is
        // reused.
        ScheduleViewHolder holder = new ScheduleViewHolder();

        if (view == null) {
            view = inflater.inflate(R.layout.item_schedules, viewGroup, false);
            holder.academyText = (AppCompatTextView) view.findViewById(R.id.academy);
            holder.requestedText = (AppCompatTextView) view.findViewById(R.id.requestedText);
            holder.scheduleCodeText = (AppCompatTextView) view.findViewById(R.id.scheduleCode);
            holder.scheduleTimeText = (AppCompatTextView) view.findViewById(R.id.scheduleTime);
            holder.scheduleDateText = (AppCompatTextView) view.findViewById(R.id.scheduleDate);
            holder.venueText = (AppCompatTextView) view.findViewById(R.id.venueDetails);
            holder.requestedRadio = (AppCompatImageView) view.findViewById(R.id.radioRequested);
            holder.pendingRadio = (AppCompatImageView) view.findViewById(R.id.radioPending);
            holder.rejectedRadio = (AppCompatImageView) view.findViewById(R.id.radioRejected);
            holder.waitingRadio = (AppCompatImageView) view.findViewById(R.id.radioWaiting);

            view.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) view.getTag();
        }

        final ModelRequestScheduleDetails schedule = scheduleList.get(i);

        holder.academyText.setText(schedule.getAcademyAgencyName());

        holder.scheduleCodeText.setText(schedule.getScheduleCode());

        // setText first clears a reused row's old text, then the end time is appended, giving
        // "start - end".
        holder.scheduleTimeText.setText(schedule.getStartTime());
        holder.scheduleTimeText.append(" - ");
        holder.scheduleTimeText.append(schedule.getEndTime());

        // The start and end dates each go through DateUtils.formatDate with the two pattern
        // strings shown and are joined with " - " in the same text view.
        String date = DateUtils.formatDate(schedule.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
        holder.scheduleDateText.setText(date);

        date = DateUtils.formatDate(schedule.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
        holder.scheduleDateText.append(" - ");
        holder.scheduleDateText.append(date);

        holder.venueText.setText(schedule.getPostalAddress());

        // Each branch sets the visibility of the status views it covers, since a reused row may
        // still show icons from another schedule.
        if (activity.hasRejected || activity.hasRequested || activity.hasWaiting) {
            if (activity.hasRejected) {
                // Only the row whose id equals the activity's rejected id shows the rejected label
                // and icon; other rows show no status label.
                if (activity.rejectedScheduleId == schedule.getId()) {
                    holder.requestedText.setText(activity.getResources().getString(R.string.rejected));
                    holder.requestedText.setVisibility(View.VISIBLE);
                    holder.rejectedRadio.setVisibility(View.VISIBLE);
                } else {
                    holder.requestedText.setVisibility(View.GONE);
                    holder.rejectedRadio.setVisibility(View.GONE);
                }
                holder.requestedRadio.setVisibility(View.GONE);
                holder.waitingRadio.setVisibility(View.GONE);
            } else if (activity.hasRequested) {
                if (activity.requestedScheduleId == schedule.getId()) {
                    holder.requestedText.setText(activity.getResources().getString(R.string.requested));
                    holder.requestedText.setVisibility(View.VISIBLE);
                    holder.rejectedRadio.setVisibility(View.GONE);
                    holder.requestedRadio.setVisibility(View.VISIBLE);
                } else {
                    holder.requestedText.setVisibility(View.GONE);
                    holder.rejectedRadio.setVisibility(View.GONE);
                    holder.requestedRadio.setVisibility(View.GONE);
                }
                holder.waitingRadio.setVisibility(View.GONE);
            } else {
                if (activity.waitingScheduleId == schedule.getId()) {
                    holder.requestedText.setText(activity.getResources().getString(R.string.waiting));
                    holder.requestedText.setVisibility(View.VISIBLE);
                    holder.rejectedRadio.setVisibility(View.GONE);
                    holder.requestedRadio.setVisibility(View.GONE);
                    holder.waitingRadio.setVisibility(View.VISIBLE);
                } else {
                    holder.requestedText.setVisibility(View.GONE);
                    holder.rejectedRadio.setVisibility(View.GONE);
                    holder.requestedRadio.setVisibility(View.GONE);
                    holder.waitingRadio.setVisibility(View.GONE);
                }
            }

        } else {
            // No request has been made yet, so every row starts with the pending icon; the block
            // below then swaps it for the selected icon on the chosen row.
            holder.requestedRadio.setVisibility(View.GONE);
            holder.requestedText.setVisibility(View.GONE);
            holder.rejectedRadio.setVisibility(View.GONE);
            holder.pendingRadio.setVisibility(View.VISIBLE);
            holder.waitingRadio.setVisibility(View.GONE);
        }


        // For example, with rows for ids 5 and 8 and scheduleIdToRequest set to 8, row 8 shows the
        // requested icon and row 5 shows the pending one.
        if (!activity.hasRejected && !activity.hasRequested && !activity.hasWaiting) {
            if (activity.scheduleIdToRequest == schedule.getId()) {
                holder.pendingRadio.setVisibility(View.GONE);
                holder.requestedRadio.setVisibility(View.VISIBLE);
            } else {
                holder.pendingRadio.setVisibility(View.VISIBLE);
                holder.requestedRadio.setVisibility(View.GONE);
            }
        }

        // A new listener is attached on every bind so that it captures this row's schedule, not
        // the schedule the reused view showed before.
        holder.pendingRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.scheduleIdToRequest = schedule.getId();
                // The request button appears only while no request status is set and a nonzero id
                // has been chosen. notifyDataSetChanged then redraws all rows, so the previous
                // choice loses its selected icon.
                if (!activity.hasRejected && !activity.hasRequested && !activity.hasWaiting && activity.scheduleIdToRequest != 0) {
                    activity.mButtonRequest.setVisibility(View.VISIBLE);
                }
                ScheduleAdapter2.this.notifyDataSetChanged();
            }
        });

        return view;
    }

    public class ScheduleViewHolder {
        private AppCompatTextView academyText;
        private AppCompatTextView requestedText;
        private AppCompatTextView scheduleCodeText;
        private AppCompatTextView scheduleTimeText;
        private AppCompatTextView scheduleDateText;
        private AppCompatTextView venueText;
        private AppCompatImageView requestedRadio;
        private AppCompatImageView pendingRadio;
        private AppCompatImageView rejectedRadio;
        private AppCompatImageView waitingRadio;
    }
}
