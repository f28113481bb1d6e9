/*
 * Runs a timed, branching survey. It first loads the survey info, which gives the average response
 * time, and then the root question; after that, each question's options are fetched and shown as
 * radio rows. Picking an option records the question-to-option answer in selectedOptions and
 * stores that option's next-question id. Next loads that question, while a next id of 0 shows
 * Submit instead. The calls chain asynchronously as loadSurvey, then loadRootQuestion, then
 * loadOptions, then showQuestion; loadQuestionById also leads into loadOptions. A countdown
 * service is started together with the root question, and its broadcasts either update the clock
 * or, when finished, post all recorded answers in one request.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelNestedSurveyOptions;
import com.zennenor.empoweredtls.model.ModelNestedSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelNestedSurveyResultDetail;
import com.zennenor.empoweredtls.model.ModelRequestNestedSurvey;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNestedQustions extends ActivityBase {

	/**
	 * These fields are filled by ButterKnife.bind in onCreate, so no view may be touched before
	 * that call.
	 */
	@BindView(R.id.questionNumber)
	AppCompatTextView mQuestionNumber;
	@BindView(R.id.questionText)
	AppCompatTextView mQuestionText;
	@BindView(R.id.listOptions)
	ListView mListOptions;
	@BindView(R.id.buttonSubmit)
	AppCompatButton mButtonSubmit;
	@BindView(R.id.buttonNext)
	AppCompatButton mButtonNext;
	@BindView(R.id.progressBar)
	ProgressBar mProgressBar;
	@BindView(R.id.question_layout)
	RelativeLayout layoutQuestions;
	@BindView(R.id.option_layout)
	RelativeLayout layoutOptions;
	@BindView(R.id.buttonsLayout)
	LinearLayout layoutButtons;
	@BindView(R.id.layout_survey_success)
	RelativeLayout layoutSurveySuccess;
	@BindView(R.id.button_goto_survey)
	AppCompatButton btnBackToSurvey;
	@BindView(R.id.questionTime)
	AppCompatTextView mQuestionTime;

	private APIInterface apiService;
	private String authHeader;

	private ModelSurvey survey;
	/**
	 * rootQuestion is the first element returned for the survey; currentQuestion is the latest
	 * question fetched by id after Next.
	 */
	private ModelNestedSurveyQuestion rootQuestion, currentQuestion;
	/**
	 * The list shown on screen; the adapter flips each option's selected flag in place, so this
	 * list carries the current choice.
	 */
	private List<ModelNestedSurveyOptions> currentOptions;
	private ModelSurveyQuestion surveyInfo;
	/**
	 * Minutes; loadRootQuestion multiplies by 60 * 1000 to hand the timer milliseconds.
	 */
	private int averageResponseTime;

	private ProgressDialog progressDialog;

	/**
	 * nextQuestionId stays 0 until an option is chosen, and is also 0 when the chosen option ends
	 * the survey; questionNumber is the label for the next question shown and grows by one on
	 * every showQuestion.
	 */
	private int nextQuestionId = 0, questionNumber = 1;
	/**
	 * Maps question id to chosen option id, so one entry per question; choosing again on the same
	 * question overwrites it. This map is the whole payload of submitAnswers.
	 */
	private HashMap<Integer, Integer> selectedOptions = new HashMap<>();
	/**
	 * Holds the id of each currently chosen option; choosing a sibling removes the others' ids.
	 */
	private HashMap<Integer, Boolean> selectedOptionIds = new HashMap<>();
	Context context;
	/**
	 * Tracks registration so that onPause, onDestroy and a successful submit unregister at most
	 * once.
	 */
	private boolean receiverRegistered = false;

	/**
	 * Forwards every countdown broadcast to onCountdownTick on the main thread.
	 */
	private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.debug("TAG", "Service Running");
			onCountdownTick(intent);
		}
	};

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Builds one result detail per answered question. A HashMap's keySet and values iterate in the
	 * same order while the map is unchanged, so index i of both lists belongs to the same entry.
	 * An empty map still sends a request with an empty list. Any exception is logged, and nothing
	 * is sent.
	 */
	private void submitAnswers() {
		try {
			ModelRequestNestedSurvey request = new ModelRequestNestedSurvey();
			List<ModelNestedSurveyResultDetail> resultDetails = new ArrayList<>();

			request.setSurveyId(survey.getId());
			for (int i = 0; i < this.selectedOptions.size(); ++i) {
				ModelNestedSurveyResultDetail detail = new ModelNestedSurveyResultDetail();
				Logger.debug("TAG", "--> " + this.selectedOptions.toString());
				List<Integer> allQuestionIds = this.selectedOptions.keySet().stream().collect(Collectors.toList());
				List<Integer> allOptionIds = this.selectedOptions.values().stream().collect(Collectors.toList());
				detail.setSurveyQuestionId(allQuestionIds.get(i));
				detail.setSurveyOptionId(allOptionIds.get(i));
				resultDetails.add(detail);
			}
			request.setApiNestedSurveyResultDetail(resultDetails);
			submitNestedSurvey(request);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * Broadcasts without extras are ignored. An "isFinished" extra triggers submission; otherwise
	 * "countdown" is read as milliseconds remaining and shown as HH:MM:SS, for example 3725000 ms
	 * gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as "01:02:05".
	 */
	private void onCountdownTick(Intent intent) {
		if (intent.getExtras() != null) {
			if (intent.hasExtra("isFinished"))
				submitAnswers();
			else {
				long countdown = intent.getLongExtra("countdown", 0);
				// Hours are not wrapped, so a countdown of 100 hours or more prints three hour
				// digits.
				String timeLeft = String.format("%02d:%02d:%02d",
						TimeUnit.MILLISECONDS.toHours(countdown),
						TimeUnit.MILLISECONDS.toMinutes(countdown) % TimeUnit.HOURS.toMinutes(1),
						TimeUnit.MILLISECONDS.toSeconds(countdown) % TimeUnit.MINUTES.toSeconds(1));
				mQuestionTime.setText(timeLeft);
				Logger.debug("Countdown Service", "Time Elapsed--> " + timeLeft);
			}
		}
	}

	/**
	 * Views are bound first so the rest of setup can use them. If reading the login session or
	 * building the client throws, the activity closes before the survey extra is read. Loading
	 * starts here; its Retrofit callbacks arrive later on the main thread, after the click
	 * listeners below are set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nested_qustions);
		ButterKnife.bind(this);
		context = this;

		if (AppConfig2.screenCaptureBlocked)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		try {
			// Joins token type and access token with one space, the form sent as the Authorization
			// value on every call.
			authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
			apiService = RetrofitClient.getClient().create(APIInterface.class);
			mQuestionText.setMovementMethod(new ScrollingMovementMethod());
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			return;
		}
		survey = this.getIntent().getExtras().getParcelable("ModelSurvey");

		// Cleared before onResume runs, so a time-up left over from an earlier run does not submit
		// at once.
		CountdownTimerService.isTimeUp = false;

		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// Without a network connection nothing is requested; the dialog's OK button closes the
		// screen.
		if (NetworkUtils.isNetworkAvailable(this)) {
			loadSurvey();
		} else {
			showNoInternetDialog();
		}

		mButtonNext.setOnClickListener(this::onNextClicked);
		mButtonSubmit.setOnClickListener(this::onSubmitClicked);
	}

	@Override
	public void onDestroy() {
		try {
			// unregisterReceiver throws if the receiver is not registered, so it is called only
			// while registered. The catch lets onDestroy still reach super.
			if (receiverRegistered) {
				unregisterReceiver(countdownReceiver);
				receiverRegistered = false;
			}
			// Stops the countdown whether or not the answers were submitted.
			stopService(new Intent(context, CountdownTimerService.class));
		} catch (Exception ignored) {
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (!CountdownTimerService.isTimeUp) {
				// The receiver is registered again on each resume while time remains.
				// From Android 14 on, an app-only receiver must say it is not exported.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					registerReceiver(countdownReceiver, new IntentFilter("com.zennenor.ujjivan.countdown_br"), RECEIVER_NOT_EXPORTED);
				else
					registerReceiver(countdownReceiver, new IntentFilter("com.zennenor.ujjivan.countdown_br"));
				receiverRegistered = true;
			} else {
				// time ran out while the screen was away: submit what has been answered
				submitAnswers();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (receiverRegistered) {
				unregisterReceiver(countdownReceiver);
				receiverRegistered = false;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * The number label increments on every call. If this question already has an answer, the first
	 * option's next id picks Next (nonzero) or Submit (zero); otherwise both stay hidden until
	 * selectOption runs.
	 */
	void showQuestion(List<ModelNestedSurveyOptions> options, ModelNestedSurveyQuestion question) {
		mQuestionNumber.setText(String.valueOf(questionNumber++));
		mQuestionText.setText(question.getQuestion());
		// A fresh adapter per question ties every tap to this question's id.
		RadioOptionAdapter optionAdapter = new RadioOptionAdapter(question.getQuestionId(), options);
		mListOptions.setAdapter(optionAdapter);
		mListOptions.setVisibility(View.VISIBLE);

		if (selectedOptions.containsKey(question.getQuestionId())) {
			if (options.get(0).getNextQuestionId() == 0) {
				mButtonNext.setVisibility(View.INVISIBLE);
				mButtonSubmit.setVisibility(View.VISIBLE);
			} else {
				mButtonNext.setVisibility(View.VISIBLE);
				mButtonSubmit.setVisibility(View.INVISIBLE);
			}
		} else {
			mButtonNext.setVisibility(View.INVISIBLE);
			mButtonSubmit.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Draws one radio row per option; the checked state comes from the option's selected flag, so
	 * recycled rows redraw correctly.
	 */
	private class RadioOptionAdapter extends BaseAdapter {

		private List<ModelNestedSurveyOptions> options;
		private int questionId;
		private LayoutInflater inflater;

		public RadioOptionAdapter(int questionId, List<ModelNestedSurveyOptions> options) {
			this.options = options;
			this.questionId = questionId;
			this.inflater = (LayoutInflater) getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int position) {
			return options.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class OptionViewHolder {
			private AppCompatRadioButton radioButton;
			private CardView cardContainer;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			// A new holder is made each call but is replaced by the tagged one when the row view
			// is recycled.
			OptionViewHolder viewHolder = new OptionViewHolder();

			try {
				if (v == null) {
					v = inflater.inflate(R.layout.item_options, parent, false);
					viewHolder.radioButton = v.findViewById(R.id.radioOption);
					viewHolder.cardContainer = v.findViewById(R.id.cardContainer);
					v.setTag(viewHolder);
				} else {
					viewHolder = (OptionViewHolder) v.getTag();
				}

				ModelNestedSurveyOptions newOption = options.get(position);

				viewHolder.radioButton.setVisibility(View.VISIBLE);
				viewHolder.radioButton.setText(newOption.getOptionText());

				// Set from the model on every bind, because a recycled view may still show the
				// previous row's check.
				if (newOption.isSelected()) {
					viewHolder.radioButton.setChecked(true);
				} else {
					viewHolder.radioButton.setChecked(false);
				}

				// Re-attached on each bind so the captured position matches the row the view now
				// shows.
				viewHolder.radioButton.setOnClickListener(view -> selectOption(position, view));
			} catch (Exception e) {
				Logger.logException(e);
			}

			return v;
		}

		/**
		 * Marks only the tapped option as selected, clears the others and stores its next id. For
		 * example, with next ids [7, 0], tapping row 0 sets nextQuestionId to 7 and shows Next,
		 * while tapping row 1 sets it to 0 and shows Submit. The answer is then recorded and the
		 * list redrawn.
		 */
		private void selectOption(int position, View v) {
			ModelNestedSurveyOptions thisOption = options.get(position);
			for (int i = 0; i < options.size(); i++) {
				ModelNestedSurveyOptions newOption = options.get(i);
				if (i == position) {
					newOption.setSelected(true);
					selectedOptionIds.put(newOption.getId(), true);
					nextQuestionId = newOption.getNextQuestionId();
					Logger.debug("TAG", "NextQueId--> " + nextQuestionId);
				} else {
					newOption.setSelected(false);
					selectedOptionIds.remove(newOption.getId());
				}
				// Removing and re-adding at the same index keeps the size and order unchanged, so
				// the loop index stays valid.
				options.remove(i);
				options.add(i, newOption);
			}

			if (options.get(position).getNextQuestionId() != 0) {
				mButtonNext.setVisibility(View.VISIBLE);
				mButtonSubmit.setVisibility(View.INVISIBLE);
			} else {
				mButtonNext.setVisibility(View.INVISIBLE);
				mButtonSubmit.setVisibility(View.VISIBLE);
			}

			selectedOptions.put(questionId, thisOption.getId());
			notifyDataSetChanged();
		}
	}

	/**
	 * Needs the survey's LCMS id and the question id. A null body leaves the screen as it was, and
	 * a failure is only logged, so the user stays on the previous question.
	 */
	private void loadOptions(ModelSurvey survey, ModelNestedSurveyQuestion question) {
		Call<List<ModelNestedSurveyOptions>> call = apiService.getNestedSurveyOptions(authHeader,
				survey.getLcmsId(), question.getQuestionId());
		call.enqueue(new Callback<List<ModelNestedSurveyOptions>>() {
			@Override
			public void onResponse(Call<List<ModelNestedSurveyOptions>> call, Response<List<ModelNestedSurveyOptions>> response) {
				try {
					mProgressBar.setVisibility(View.GONE);
					if (response.body() != null) {
						currentOptions = response.body();
						showQuestion(currentOptions, question);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<List<ModelNestedSurveyOptions>> call, Throwable t) {
				Logger.error("TAG", "--> " + t.toString());
			}
		});
	}

	/**
	 * Proceeds only on status 200 with a body; loadOptions then fetches the options and shows the
	 * question.
	 */
	private void loadQuestionById(ModelSurvey survey, int questionId) {
		Call<ModelNestedSurveyQuestion> call = apiService.getSurveyQuestionById(authHeader, questionId);
		call.enqueue(new Callback<ModelNestedSurveyQuestion>() {
			@Override
			public void onResponse(Call<ModelNestedSurveyQuestion> call, Response<ModelNestedSurveyQuestion> response) {
				try {
					mProgressBar.setVisibility(View.GONE);
					if (response.code() == 200 && response.body() != null) {
						currentQuestion = response.body();
						loadOptions(survey, currentQuestion);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ModelNestedSurveyQuestion> call, Throwable t) {
				Logger.error("TAG", "--> " + t.toString());
			}
		});
	}

	/**
	 * The first element of the body supplies the average response time. A non-200 status, an
	 * exception such as an empty list on get(0), or a network failure each show a toast and close
	 * the activity.
	 */
	private void loadSurvey() {
		Call<List<ModelSurveyQuestion>> call = apiService.getSurvey(authHeader, survey.getId());
		call.enqueue(new Callback<List<ModelSurveyQuestion>>() {
			@Override
			public void onResponse(Call<List<ModelSurveyQuestion>> call, Response<List<ModelSurveyQuestion>> response) {
				try {
					if (response.code() == 200) {
						surveyInfo = response.body().get(0);
						averageResponseTime = surveyInfo.getAverageRespondTime();
						Logger.debug("TAG", "Avg Response Time--> " + averageResponseTime);
						loadRootQuestion(survey);
					} else {
						mProgressBar.setVisibility(View.GONE);
						Toast.makeText(ActivityNestedQustions.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (Exception e) {
					mProgressBar.setVisibility(View.GONE);
					Toast.makeText(ActivityNestedQustions.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<List<ModelSurveyQuestion>> call, Throwable t) {
				mProgressBar.setVisibility(View.GONE);
				Toast.makeText(ActivityNestedQustions.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	private void loadRootQuestion(ModelSurvey survey) {
		Call<List<ModelNestedSurveyQuestion>> call = apiService.getRootQuestion(authHeader, survey.getLcmsId());
		call.enqueue(new Callback<List<ModelNestedSurveyQuestion>>() {
			@Override
			public void onResponse(Call<List<ModelNestedSurveyQuestion>> call, Response<List<ModelNestedSurveyQuestion>> response) {
				try {
					mProgressBar.setVisibility(View.GONE);
					// The options load and the timer start only when at least one root question
					// arrives, so no countdown runs before the survey has a first question.
					if (response.code() == 200 && response.body().size() > 0) {
						rootQuestion = response.body().get(0);
						loadOptions(survey, rootQuestion);

						CountdownTimerService.isTimeUp = false;
						Intent intent = new Intent(context, CountdownTimerService.class);
						// For example, 10 minutes becomes 10 * 60 * 1000 = 600000 ms.
						intent.putExtra("timeInMillis", averageResponseTime * 60 * 1000);
						// From Android 8 (O), startForegroundService is used to start this
						// service; older versions use startService.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							startForegroundService(intent);
						} else {
							startService(intent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<List<ModelNestedSurveyQuestion>> call, Throwable t) {
				Logger.error("TAG", "--> " + t.toString());
			}
		});
	}

	/**
	 * A 0 id means no branch to follow, so the user is told to pick an option instead of loading
	 * anything.
	 */
	private void onNextClicked(View v) {
		try {
			if (nextQuestionId == 0) {
				Toast.makeText(this, "Select any of the option and press Next", Toast.LENGTH_SHORT).show();
			} else {
				loadQuestionById(survey, nextQuestionId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onSubmitClicked(View v) {
		submitAnswers();
	}

	/**
	 * The dialog cannot be cancelled or dismissed by an outside touch; its single OK button closes
	 * the activity.
	 */
	private void showNoInternetDialog() {
		ModelAlertDialog m = new ModelAlertDialog();
		m.setSuccess(false);
		m.setInfo(false);
		m.setAlertTitle(getResources().getString(R.string.noConnection));
		m.setAlertMsg(getResources().getString(R.string.noInternet));
		m.setPositiveEnabled(true);
		m.setNegativeEnabled(false);
		m.setNeutralEnabled(false);
		m.setTextPositiveBtn(getResources().getString(R.string.ok));
		CustomAlertDialog cdd = new CustomAlertDialog(this, m);
		cdd.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		cdd.setCancelable(false);
		cdd.setCanceledOnTouchOutside(false);
		cdd.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
			@Override
			public void onPositiveClick() {
				cdd.dismiss();
				ActivityNestedQustions.this.finish();
			}
		});
		cdd.show();
	}

	/**
	 * The progress dialog cannot be cancelled, so the screen stays blocked until a response or
	 * failure arrives.
	 */
	private void submitNestedSurvey(ModelRequestNestedSurvey request) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.please_wait));
		progressDialog.setCancelable(false);
		progressDialog.show();

		Call<ResponseBody> call = apiService.submitNestedSurvey(authHeader, request);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					progressDialog.dismiss();
					// Success needs both status 200 and a body. The timer is stopped and its time-up
					// cleared here so neither a later "isFinished" broadcast nor a later resume
					// submits a second time.
					if (response.code() == 200 && response.body() != null) {
						layoutQuestions.setVisibility(View.GONE);
						layoutOptions.setVisibility(View.GONE);
						layoutButtons.setVisibility(View.GONE);
						layoutSurveySuccess.setVisibility(View.VISIBLE);

						if (receiverRegistered) {
							unregisterReceiver(countdownReceiver);
							receiverRegistered = false;
						}
						stopService(new Intent(context, CountdownTimerService.class));
						CountdownTimerService.isTimeUp = false;

						// The back-to-survey button is wired only after a successful submit, when
						// the success layout is visible.
						btnBackToSurvey.setOnClickListener(view -> onBackToSurveyClicked(view));
					} else {
						Toast.makeText(ActivityNestedQustions.this, getResources().getString(R.string.surveySubmittedFailed),
								Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					Toast.makeText(ActivityNestedQustions.this, getResources().getString(R.string.surveySubmittedFailed),
							Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				}
			}

			// On a network failure the answers are dropped and the screen closes after a toast.
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				try {
					progressDialog.dismiss();
					Toast.makeText(ActivityNestedQustions.this, getResources().getString(R.string.surveySubmittedFailed),
							Toast.LENGTH_SHORT).show();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void onBackToSurveyClicked(View v) {
		finish();
	}
}
