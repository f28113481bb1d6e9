/*
 * Checks the calendar screen's month picking, day markers, day list and paging against the test
 * server. setUp signs in and launches the screen with no extras. pickMonth chooses a month by
 * spinner index and a year by its text, then presses refresh. Markers are read by reflection from
 * the CalendarView's private calendarProperties and formatted as dates. Each event gives one
 * entry, so two events on the same day appear twice.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ActivityMyCalenderTest {

    private Activity calendar;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // The dashboard's Calendar tile (joined with the dashboard) starts the screen with no extras.
        calendar = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityMyCalender.class));
        AppHost.idle(200);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private void pickMonth(int month, String year) {
        ((Spinner) calendar.findViewById(R.id.monthSpinner)).setSelection(month);
        Spinner years = calendar.findViewById(R.id.yearSpinner);
        // The year is found by its text, so the test does not depend on which years the spinner
        // lists or their order.
        years.setSelection(((android.widget.ArrayAdapter<String>) years.getAdapter()).getPosition(year));
        calendar.findViewById(R.id.refreshButton).performClick();
    }

    private CalendarProperties properties() throws Exception {
        // The field is private to the library's CalendarView, so reflection is how the event days
        // are read. If the library renames it, getDeclaredField throws.
        Field field = CalendarView.class.getDeclaredField("calendarProperties");
        field.setAccessible(true);
        return (CalendarProperties) field.get(calendar.findViewById(R.id.calendarView));
    }

    private List<String> markers() throws Exception {
        List<String> days = new ArrayList<>();
        for (EventDay day : properties().getEventDays()) {
            // Locale.ENGLISH keeps the date digits ASCII whatever the default locale.
            days.add(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getCalendar().getTime()));
        }
        return days;
    }

    @Test
    public void monthMarkersDayListAndPaging() throws Exception {
        pickMonth(2, "2026");
        AppHost.waitFor(() -> {
            try {
                return markers().size() == 3;
            } catch (Exception e) {
                // Wrapping in AssertionError lets the checked reflection exceptions leave the
                // lambda and fail the test.
                throw new AssertionError(e);
            }
        });
        assertEquals("[2026-03-10, 2026-03-10, 2026-03-18]", markers().toString());
        RecyclerView list = calendar.findViewById(R.id.recycleCalender);

        // A day's events, grouped under their date, from the whole of that day.
        Calendar day = Calendar.getInstance();
        // clear() zeroes the time fields, so the day starts at midnight and covers the whole of
        // the 10th.
        day.clear();
        day.set(2026, Calendar.MARCH, 10);
        properties().getOnDayClickListener().onDayClick(new EventDay(day));
        // One item, because both events of the 10th sit under a single date header.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("TUE", "10", "Branch audit", "Team huddle")));
        // Tapping a day leaves the month's markers unchanged.
        assertEquals(3, markers().size());

        // The next page loads the month after the one picked, up to an event at 23:30 on its last day.
        calendar.findViewById(com.applandeo.materialcalendarview.R.id.forwardButton).performClick();
        AppHost.waitFor(() -> {
            try {
                return markers().size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("[2026-04-08, 2026-04-30]", markers().toString());
        // Paging also empties the day list left by the earlier tap.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
