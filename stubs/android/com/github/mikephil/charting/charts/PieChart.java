/*
 * Stand-in for MPAndroidChart's PieChart (not served here): draws the data set as a pie, one
 * slice per entry in proportion to its value and in its colour, with the formatted value on each
 * slice, a centre hole in the hole colour and, when enabled, a legend row of the colours.
 * animateY grows the slices from nothing over the given time.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChart extends View {

    private static final float HOLE_RADIUS = 0.5f;

    private PieData data;
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int holeColor = Color.WHITE;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores the Description argument. MPAndroidChart stores it and draws its text, or
     * draws none when it is null.
     */
    public void setDescription(Description description) {
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** True when there is no data or the data set holds no entries. */
    public boolean isEmpty() {
        return data == null || data.getDataSet().getEntries().isEmpty();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            return;
        }
        IPieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float legendHeight = legend.isEnabled() ? data.getValueTextSize() * 3 : 0;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        viewPortHandler.getContentRect().set(oval);

        float total = 0;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getY());
        }
        paint.setStyle(Paint.Style.FILL);
        float start = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : 360f * Math.abs(entries.get(i).getY()) / total * phase;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * HOLE_RADIUS, paint);

        // Value labels, midway across each slice's ring.
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = radius * (1 + HOLE_RADIUS) / 2f;
        start = 270f;
        for (int i = 0; i < entries.size() && dataSet.isDrawValuesEnabled(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = total == 0 ? 0 : 360f * Math.abs(entry.getY()) / total * phase;
            double middle = Math.toRadians(start + sweep / 2f);
            String label = dataSet.getValueFormatter() != null
                    ? dataSet.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, viewPortHandler)
                    : String.format("%.1f", entry.getY());
            canvas.drawText(label, cx + labelRadius * (float) Math.cos(middle),
                    cy + labelRadius * (float) Math.sin(middle), paint);
            start += sweep;
        }

        if (legend.isEnabled()) {
            float box = data.getValueTextSize();
            float x = getPaddingLeft();
            float y = getHeight() - getPaddingBottom() - legendHeight / 2f;
            for (int i = 0; i < entries.size(); i++) {
                paint.setColor(dataSet.getColor(i));
                canvas.drawRect(x, y - box / 2f, x + box, y + box / 2f, paint);
                x += box * 2;
            }
            if (dataSet.getLabel() != null && !dataSet.getLabel().isEmpty()) {
                paint.setColor(data.getValueTextColor());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(dataSet.getLabel(), x, y + box / 2f, paint);
            }
        }
    }
}
