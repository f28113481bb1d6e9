/*
 * Supplies notification rows to a list widget through BaseAdapter, one row per ModelNotification.
 * getView inflates a fresh row on every call instead of reusing the view it is passed, sets the
 * message text, picks an icon from the notification type, and colours the text by read state.
 * Count, items and ids all come straight from the notification list held by reference.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.ujjivan.R;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<ModelNotification> notifications;

    public NotificationAdapter(Context context, List<ModelNotification> notifications) {

        this.notifications = notifications;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return notifications.size();
    }

    @Override
    public Object getItem(int index) {

        return notifications.get(index);
    }

    @Override
    public long getItemId(int id) {

        // The id is simply the row index.
        return id;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        View itemView;

        itemView = inflater.inflate(R.layout.item_notification, parent, false);

        AppCompatImageView notificationIcon = itemView.findViewById(R.id.notificationTypeIcon);
        AppCompatTextView notificationMessage = itemView.findViewById(R.id.notificationMessage);

        ModelNotification item = notifications.get(index);

        notificationMessage.setText(item.getMessage());

        // getType must be non-null, and matching ignores case, so "quiz" and "QUIZ" both give the
        // quiz icon; any type other than course, quiz or survey gets the generic e-learning icon.
        if(item.getType().equalsIgnoreCase("Course")) {
            notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.notification_course_icon));
        } else if(item.getType().equalsIgnoreCase("Quiz")){
            notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.notification_quiz_icon));
        } else if(item.getType().equalsIgnoreCase("Survey")){
            notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.notification_survey_icon));
        } else {
            notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_elearning_type));
        }

        // Read notifications use the accent colour and unread ones the primary dark colour; a new
        // row is inflated on every call, so the colour set here never carries over from another
        // item.
        if (item.isRead()) {
            notificationMessage.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            notificationMessage.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        return itemView;
    }

}
