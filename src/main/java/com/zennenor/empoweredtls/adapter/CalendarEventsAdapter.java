/*
 * Feeds a RecyclerView with one row per ModelSortedEvents day. Each row shows the weekday
 * abbreviation and the day of the month, both parsed from the day's yyyy-MM-dd date text. Under
 * them, each bind builds one rounded, coloured label in code for every calendar event of that day.
 * Label colours come from the calendarColorArray resource, chosen through one SecureRandom shared
 * by all rows, and the nested EventBackgroundDrawable paints each label.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelSortedEvents;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.ujjivan.R;

import java.security.SecureRandom;
import java.util.List;

public class CalendarEventsAdapter extends RecyclerView.Adapter<CalendarEventsAdapter.EventViewHolder> {
    /**
     * Backing list: its size is the item count and each adapter position indexes it directly, so
     * callers must notify the adapter after they change it.
     */
    private List<ModelSortedEvents> events;
    private Context context;
    /**
     * Colour strings from calendarColorArray; each one picked is parsed with Color.parseColor, so
     * each entry must be in a form that method accepts, such as #RRGGBB.
     */
    private String[] colors;
    /**
     * One generator shared by every bind, so a row can get different colours each time it is
     * rebound.
     */
    private SecureRandom random;

    public CalendarEventsAdapter(Context context, List<ModelSortedEvents> events) {
        this.context = context;
        this.events = events;
        this.colors = context.getResources().getStringArray(R.array.calendarColorArray);
        this.random = new SecureRandom();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        ModelSortedEvents event = events.get(position);
        String sDate = event.getDate();
        // formatDate takes the input pattern and then the output pattern; a fifth day of the month
        // shows as 05, and EEE gives a short weekday name that is upper-cased below.
        String displayDate = DateUtils.formatDate(sDate, "yyyy-MM-dd", "dd");
        String displayDay = DateUtils.formatDate(sDate, "yyyy-MM-dd", "EEE");

        holder.dayText.setText(displayDay.toUpperCase());
        holder.dateText.setText(displayDate);

        // Labels are added to eventsLayout once per event (a recycled row is emptied first) in the list, each with a colour picked
        // at random on every bind.
        holder.eventsLayout.removeAllViews();
        for (ModelCalenderEvents modelCalenderEvents : event.getCalenderEventsArrayList()) {
            // nextInt(3) returns 0, 1 or 2, so only the first three colours are ever used, and the
            // resource array must hold at least three entries.
            int colorIndex = random.nextInt(3);
            AppCompatTextView eventText = new AppCompatTextView(context);
            // The dp value is truncated to whole pixels. It is used as the inner padding, and half
            // of it is the margin on every side: at density 2.0, 10dp gives 20px padding and 10px
            // margins.
            int padding = (int) dpToPx(10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            eventText.setLayoutParams(layoutParams);
            // The text is 15sp, in opaque white.
            eventText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            eventText.setPadding(padding, padding, padding, padding);
            eventText.setText(modelCalenderEvents.getTitle());
            // All three gradient stops get the same colour, so each label is painted in one flat
            // colour.
            int startColor = Color.parseColor(this.colors[colorIndex]);
            int centerColor = Color.parseColor(this.colors[colorIndex]);
            int endColor = Color.parseColor(this.colors[colorIndex]);
            eventText.setBackgroundDrawable(new EventBackgroundDrawable(startColor, centerColor, endColor, 1, Color.TRANSPARENT, 25.0f));
            eventText.setTextColor(Color.WHITE);
            holder.eventsLayout.addView(eventText);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Converts with the display metrics of the adapter's own context and returns a float; callers
     * that cast it to int drop the fraction.
     */
    public float dpToPx(float dp) {
        // Scales dp by the display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Holds the weekday label, the date label and the container that onBindViewHolder refills with
     * event labels; item_event must define all three ids.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout eventsLayout;
        public AppCompatTextView dayText, dateText;

        public EventViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.displayDay);
            dateText = itemView.findViewById(R.id.displayDate);
            eventsLayout = itemView.findViewById(R.id.eventsLayout);
        }
    }

    /**
     * A rounded rectangle (shape 0) with a bottom-to-top gradient of the three colours. It has a
     * stroke of width strokeWidth pixels and colour strokeColor, and a corner radius of
     * cornerRadius pixels. The adapter passes a 1px stroke with colour 0 (fully transparent) and a
     * 25px radius.
     */
    public class EventBackgroundDrawable extends GradientDrawable {
        public EventBackgroundDrawable(int startColor, int centerColor, int endColor, int strokeWidth, int strokeColor, float cornerRadius) {
            super(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, centerColor, endColor});
            setStroke(strokeWidth, strokeColor);
            setShape(GradientDrawable.RECTANGLE);
            setCornerRadius(cornerRadius);
        }
    }
}
