/*
 * Shows a month calendar with event markers and, under it, a list of events grouped by day, all
 * fetched from the server for a date range. onCreate fills the month and year spinners, selects
 * today's month and calls loadCurrentMonth, which moves the calendar and requests the whole month.
 * Page swipes shift currentMonth and request the neighbouring month, and a day click requests just
 * that day. Both responses end in sortEventsByDate, which rebuilds the list from displayedEvents,
 * while the calendar markers are drawn only from monthEvents. refreshPending is set by swipes and
 * cleared by day clicks, and it decides whether the list keeps the last day's events or is
 * emptied.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.zennenor.empoweredtls.adapter.CalendarEventsAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelCalenderRequestBody;
import com.zennenor.empoweredtls.model.ModelSortedEvents;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.CalendarColors;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyCalender extends ActivityBase {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.monthSpinner)
	AppCompatSpinner mMonthSpinner;
	@BindView(R.id.yearSpinner)
	AppCompatSpinner mYearSpinner;
	@BindView(R.id.progressBar)
	ProgressBar mProgressBar;
	@BindView(R.id.noEvent)
	AppCompatTextView mNoEvent;
	@BindView(R.id.recycleCalender)
	RecyclerView mRecycleCalender;
	@BindView(R.id.calendarView)
	CalendarView calendarView;
	@BindView(R.id.refreshButton)
	AppCompatButton mRefreshButton;

	private ArrayAdapter<String> monthAdapter;
	private ArrayAdapter<String> yearAdapter;
	private List<String> monthNames;
	private List<String> yearNames;
	private APIInterface apiService;
	private String authToken;
	private CalendarEventsAdapter eventsAdapter;
	/**
	 * Events of the last clicked day; sortEventsByDate builds the list only from these.
	 */
	private List<ModelCalenderEvents> displayedEvents = new ArrayList<>();
	/**
	 * Events of the last non-empty month response; both response handlers draw the calendar
	 * markers from this list.
	 */
	private List<ModelCalenderEvents> monthEvents = new ArrayList<>();
	/**
	 * Day groups handed to CalendarEventsAdapter; replaced by a new list on every sortEventsByDate
	 * call.
	 */
	private List<ModelSortedEvents> sortedEvents = new ArrayList<>();
	ProgressDialog progressDialog;
	/**
	 * Zero-based month that swipes move by one. It can leave 0..11, and java.util.Calendar's
	 * lenient handling then rolls it into the neighbouring year.
	 */
	private int currentMonth = 0;
	/**
	 * When true, the next sortEventsByDate empties displayedEvents, so after a swipe the list
	 * shows nothing from the earlier day click.
	 */
	boolean refreshPending = false;
	/**
	 * True while loadCurrentMonth moves the calendar to the spinner month, so the page listeners
	 * neither count that move nor load a month for it.
	 */
	private boolean movingToSpinnerMonth = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_calender);
		ButterKnife.bind(this);
		// FLAG_SECURE keeps screenshots and screen recordings from capturing this window while the
		// config flag is on.
		if (AppConfig2.screenCaptureBlocked)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the resulting exception is only logged, and the
        // toolbar then has no up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            Logger.logError(e);
        }
		String[] rawMonthNames = getResources().getStringArray(R.array.monthArray);
		String[] rawYearNames = getResources().getStringArray(R.array.yearArray);
		monthNames = new ArrayList<>();
		yearNames = new ArrayList<>();

		// The spinners index straight into these lists, so position n of the month spinner is used
		// as Calendar month n, counting from 0.
		monthNames = Arrays.asList(rawMonthNames);
		yearNames = Arrays.asList(rawYearNames);


		monthAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, monthNames);
		yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, yearNames);


		mMonthSpinner.setAdapter(monthAdapter);
		mYearSpinner.setAdapter(yearAdapter);

		final Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);

		mMonthSpinner.setSelection(month);
		// The year spinner is selected by matching the current year's text, e.g. "2024", against
		// the resource entries.
		int position = yearNames.indexOf(String.valueOf(year));
		mYearSpinner.setSelection(position);

		// Both apiService and authToken must be set before loadCurrentMonth below, because its
		// request uses them.
		apiService = RetrofitClient.getClient().create(APIInterface.class);
		// Header value made of the token type, a space and the access token; every events request
		// sends it.
		authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Getting Your Events...");
		loadCurrentMonth();
		// The listeners are attached after the first loadCurrentMonth call, and later setDate
		// moves are masked by movingToSpinnerMonth.
		calendarView.setOnDayClickListener(eventDay -> onDayClicked(calendar, eventDay));
		// Refresh loads the month picked in the spinners.
		mRefreshButton.setOnClickListener(v -> loadCurrentMonth());
		// Swipe back: one month earlier, using the spinner year and Calendar's rollover. E.g.
		// spinner year 2024 with currentMonth 0 gives -1, which Calendar reads as December 2023,
		// so the range is 2023-12-01T00:00:00 to 2023-12-31T23:59:59. The spinners themselves are
		// not changed. With no network, nothing is requested and no message is shown.
		calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
			@Override
			public void onChange() {
				if (movingToSpinnerMonth)
					return;
				mRecycleCalender.setVisibility(View.GONE);
				currentMonth--;
				// The year always comes from the spinner and not from the page shown; only
				// currentMonth carries the offset.
				int year = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.MONTH, currentMonth);
				calendar.set(Calendar.YEAR, year);
				// Day 1 makes the start the month's first day, whatever today's date is.
				calendar.set(Calendar.DATE, 1);
				Logger.debug("ActivityMyCalender", "Current Month--> " + currentMonth + " Year--> " + year);
				String strMonthStartDate = DateUtils.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
				// Moves to the last day of the month, e.g. 29 for February 2024. The range ends at
				// that day's last second.
				calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				String strMonthEndDate = DateUtils.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
				// The T joins date and time into the yyyy-MM-dd'T'HH:mm:ss form that
				// sortEventsByDate parses later.
				String finalStartDate = strMonthStartDate.replace(" ", "T");
				String finalEndDate = strMonthEndDate.replace(" ", "T");
				ModelCalenderRequestBody body = new ModelCalenderRequestBody<>(finalStartDate, finalEndDate);
				refreshPending = true;
				if (NetworkUtils.isNetworkAvailable(ActivityMyCalender.this))
					loadMonthEvents(body);
			}
		});
		// Swipe forward matches the previous-page listener with currentMonth + 1; e.g. 11 becomes
		// 12, which Calendar reads as January of the following year.
		calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
			@Override
			public void onChange() {
				if (movingToSpinnerMonth)
					return;
				refreshPending = true;
				mRecycleCalender.setVisibility(View.GONE);
				currentMonth++;
				int year = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.MONTH, currentMonth);
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.DATE, 1);
				Logger.debug("ActivityMyCalender", "Current Month--> " + currentMonth + " Year--> " + year);
				String strMonthStartDate = DateUtils.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
				calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				String strMonthEndDate = DateUtils.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
				String finalStartDate = strMonthStartDate.replace(" ", "T");
				String finalEndDate = strMonthEndDate.replace(" ", "T");
				ModelCalenderRequestBody body = new ModelCalenderRequestBody<>(finalStartDate, finalEndDate);
				if (NetworkUtils.isNetworkAvailable(ActivityMyCalender.this))
					loadMonthEvents(body);
			}
		});
	}

	/**
	 * Sends the day range and, on a non-empty result, replaces displayedEvents with it. The
	 * markers are redrawn from monthEvents rather than from the day's events, and then the list is
	 * rebuilt. An empty day shows the no-event text and hides the list, and the earlier
	 * displayedEvents stay in place.
	 */
	private void loadDayEvents(ModelCalenderRequestBody body) {
		progressDialog.show();
		apiService.getCalenderEvents(authToken, body).enqueue(new Callback<List<ModelCalenderEvents>>() {
			@Override
			public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
				try {
					progressDialog.dismiss();
					// Retrofit gives a null body for non-2xx responses; that shows a server error
					// and closes the activity. An empty list only swaps the list for the no-event
					// text.
					if (response.body() != null) {

						if (response.body().size() <= 0) {
							mProgressBar.setVisibility(View.GONE);
							mNoEvent.setVisibility(View.VISIBLE);
							mRecycleCalender.setVisibility(View.GONE);
						} else {
							displayedEvents.clear();
							mNoEvent.setVisibility(View.GONE);
							// The field now refers to the response list itself; the clear just
							// before emptied the previous list object.
							displayedEvents = response.body();
							ActivityMyCalender.this.showEventsOnCalendar(monthEvents);
							sortEventsByDate();
						}
					} else {
						Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					e.printStackTrace();
					Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					finish();
				}
			}

			@Override
			public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
				// A network failure only shows a toast, and the activity stays open.
				try {
					progressDialog.dismiss();
					Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});
	}

	/**
	 * Reads year, month and day by fixed positions, so each start string must begin with
	 * yyyy-MM-dd. E.g. "2024-03-15T09:00:00" gives 2024, 3 and 15, set as Calendar month 2 because
	 * Calendar counts months from 0. A shorter or non-numeric prefix throws, and the callers'
	 * catch then closes the activity. The hour stays at the current time; markers use only the
	 * date. setEvents replaces any markers set before.
	 */
	private void showEventsOnCalendar(List<ModelCalenderEvents> sortedEvents) {
		List<EventDay> events = new ArrayList<>();
		for (ModelCalenderEvents event : sortedEvents) {
			String strDate = event.getStart();
			int year = Integer.parseInt(strDate.substring(0, 4));
			int month = Integer.parseInt(strDate.substring(5, 7));
			int date = Integer.parseInt(strDate.substring(8, 10));
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month - 1, date);
			events.add(new EventDay(calendar, CalendarColors.getEventDrawable(this)));
		}
		calendarView.setEvents(events);
	}

	/**
	 * Sends the month range. A non-empty result becomes monthEvents, the markers are redrawn from
	 * it, and the list is rebuilt from displayedEvents. An empty month shows the no-event text but
	 * leaves the earlier markers and monthEvents in place. Errors are handled as in loadDayEvents.
	 */
	private void loadMonthEvents(ModelCalenderRequestBody body) {
		progressDialog.show();
		apiService.getCalenderEvents(authToken, body).enqueue(new Callback<List<ModelCalenderEvents>>() {
			@Override
			public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
				try {
					progressDialog.dismiss();

					if (response.body() != null) {

						if (response.body().size() == 0) {
							mProgressBar.setVisibility(View.GONE);
							mNoEvent.setVisibility(View.VISIBLE);
							mRecycleCalender.setVisibility(View.GONE);
						} else {
							mNoEvent.setVisibility(View.GONE);
							monthEvents = response.body();
							showEventsOnCalendar(monthEvents);
							sortEventsByDate();
						}
					} else {
						Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					e.printStackTrace();
					Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					finish();
				}

			}

			@Override
			public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
				try {
					progressDialog.dismiss();
					Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});
	}

	/**
	 * Requests events for the clicked day, from its start to its last second. refreshPending is
	 * cleared so sortEventsByDate keeps the returned events.
	 */
	private void onDayClicked(Calendar calendar, EventDay eventDay) {
		String strMonthStartDate = DateUtils.formatDate(eventDay.getCalendar().getTimeInMillis(), "yyyy-MM-dd 00:00:00");
		String strMonthEndDate = DateUtils.formatDate(eventDay.getCalendar().getTimeInMillis(), "yyyy-MM-dd 23:59:59");
		String finalStartDate = strMonthStartDate.replace(" ", "T");
		String finalEndDate = strMonthEndDate.replace(" ", "T");
		ModelCalenderRequestBody body = new ModelCalenderRequestBody<>(finalStartDate, finalEndDate);
		refreshPending = false;
		loadDayEvents(body);
	}

	/**
	 * Groups displayedEvents by start date, in the order each date first appears; dates are not
	 * reordered. The start must parse as yyyy-MM-dd'T'HH:mm:ss (the form of the requests), otherwise
	 * ParseException reaches the caller's catch.
	 */
	private void sortEventsByDate() throws ParseException {
		// A new list on each call; the adapter created below receives this new list.
		sortedEvents = new ArrayList<>();
		// After a swipe the day's events are dropped, so the list comes out empty and only the
		// month markers remain.
		if (refreshPending)
			displayedEvents.clear();
		for (ModelCalenderEvents event : displayedEvents) {
			String strDate = DateUtils.convertDate(event.getStart(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
			ModelSortedEvents events = new ModelSortedEvents();
			//noinspection unused
			String strCompareDate = strDate.replace("-", "");
			events.setDate(strDate);
			// The lookup goes through List.contains and indexOf, so ModelSortedEvents.equals
			// compares the existing groups with a new object that holds only the date. A found
			// group is removed and put back at the same index, which keeps first-seen order. E.g.
			// events starting on the 15th, 3rd and 15th give [15th: two events, 3rd: one event].
			if (sortedEvents.contains(events)) {
				int index = sortedEvents.indexOf(events);
				events = sortedEvents.get(index);
				ArrayList<ModelCalenderEvents> eventsArrayList = events.getCalenderEventsArrayList();
				eventsArrayList.add(event);
				events.setCalenderEventsArrayList(eventsArrayList);
				sortedEvents.remove(index);
				sortedEvents.add(index, events);
			} else {
				ArrayList<ModelCalenderEvents> eventsArrayList = new ArrayList<>();
				eventsArrayList.add(event);
				events.setCalenderEventsArrayList(eventsArrayList);
				sortedEvents.add(events);
			}
		}

		calendarView.setTag(2);
		// The list is made visible even when sortedEvents is empty; each call replaces the layout
		// manager and the adapter.
		mProgressBar.setVisibility(View.GONE);
		mRecycleCalender.setVisibility(View.VISIBLE);
		LinearLayoutManager mLayoutManager;
		mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		mRecycleCalender.setLayoutManager(mLayoutManager);
		eventsAdapter = new CalendarEventsAdapter(this, sortedEvents);
		mRecycleCalender.setAdapter(eventsAdapter);
	}

	/**
	 * Reads month and year from the spinners, moves the calendar there and requests that month
	 * from day 1 00:00:00 to its last day 23:59:59. currentMonth is reset to the spinner month, so
	 * later swipes count from it. refreshPending is left as it was.
	 */
	public void loadCurrentMonth() {
		int year = Integer.parseInt(yearNames.get(mYearSpinner.getSelectedItemPosition()));
		int month = mMonthSpinner.getSelectedItemPosition();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.DATE, 1);
		// The flag covers only setDate. It is reset after the catch, so it also goes back to false
		// when setDate throws an Exception.
		movingToSpinnerMonth = true;
		try {
			calendarView.setDate(calendar);
		} catch (Exception e) {
			Logger.logError(e);
		}
		movingToSpinnerMonth = false;
		currentMonth = month;
		Logger.debug("ActivityMyCalender", "Current Month--> " + currentMonth);
		String strMonthStartDate = DateUtils.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		String strMonthEndDate = DateUtils.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
		String finalStartDate = strMonthStartDate.replace(" ", "T");
		String finalEndDate = strMonthEndDate.replace(" ", "T");
		ModelCalenderRequestBody body = new ModelCalenderRequestBody<>(finalStartDate, finalEndDate);
		if (NetworkUtils.isNetworkAvailable(this))
			loadMonthEvents(body);
		else {
			ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
			modelAlertDialog.setSuccess(false);
			modelAlertDialog.setInfo(false);
			modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
			modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
			modelAlertDialog.setPositiveEnabled(true);
			modelAlertDialog.setNegativeEnabled(false);
			modelAlertDialog.setNeutralEnabled(false);
			modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
			CustomAlertDialog alertDialog = new CustomAlertDialog(ActivityMyCalender.this, modelAlertDialog);
			alertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
			alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(true);
			alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
				@Override
				public void onPositiveClick() {
					alertDialog.dismiss();
					finish();
				}
			});
			alertDialog.show();
		}
	}
}
