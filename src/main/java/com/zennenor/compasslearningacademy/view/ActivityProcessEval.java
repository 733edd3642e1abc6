/*
 * Lets the user set up a process evaluation and then opens the question screen. onCreate binds the
 * views and builds the API service and auth header. If the device is online, it sends two
 * asynchronous requests: one fills the title, objective and author from the first header record,
 * and the other fills the store spinner. Picking a store saves its location id as the spinner's
 * tag, and the date picker, wired in onResume, records the picked date in selectedDate and shows
 * it on the date field. The start button checks that a date and a supervisor are present, then
 * packs these values into an Intent for ActivityProcessEvalQuestions.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelEvalStoreInfo;
import com.zennenor.compasslearningacademy.model.ModelProcessEvalHeader;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.SpinnerTextAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityProcessEval extends ActivityBase {

	/**
	 * Built in onCreate; if Retrofit setup throws it stays null, and the load calls then throw
	 * inside their own try blocks and only log.
	 */
	APIInterface apiService;
	/**
	 * Authorization value sent with every request here; it stays empty if reading the session
	 * throws.
	 */
	String authToken = "";
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.eval_title)
	AppCompatTextView textEvalTitle;
	@BindView(R.id.objective)
	AppCompatTextView textObjective;
	@BindView(R.id.auther)
	AppCompatTextView textAuthor;
	@BindView(R.id.button_select_date)
	AppCompatEditText btnSelectDate;
	@BindView(R.id.buttonStartEval)
	AppCompatButton buttonStartEval;
	@BindView(R.id.selectStoreSpinner)
	Spinner storeSelectionSpinner;
	@BindView(R.id.audit_types_spinner)
	Spinner auditTypesSpinner;
	@BindView(R.id.evalProgress)
	ProgressBar progressBar;
	@BindView(R.id.supervisorName)
	AutoCompleteTextView autoCompleteSupervisorName;

	/**
	 * Milliseconds subtracted from the current time to get the picker's earliest date: 300,000,000
	 * ms is about 83.3 hours, roughly 3.5 days back.
	 */
	private final long minDateOffset = 300000000;
	/**
	 * Picked date after AppUtils.formatDateYmd; it stays empty until a date is picked and is
	 * passed as the evalDate extra.
	 */
	private String selectedDate = "";
	/**
	 * Holds the last picked date so the picker reopens on it; it is created in onCreate, before
	 * any date click can reach it.
	 */
	private Calendar calendar;
	private ProgressDialog progressDialog;
	private List items;
	/**
	 * Raw list from the store call, in the same order as the spinner entries, so a spinner
	 * position indexes straight into it.
	 */
	private List storeInfos;
	private SpinnerTextAdapter storeAdapter;
	private int storeId = 0;
	private int supervisorId = 0;
	/**
	 * Header records from the server; only the first one is shown.
	 */
	List headers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Setup layout
		setContentView(R.layout.activity_process_eval);

		// Must follow setContentView because it fills every @BindView field from the inflated
		// layout, and every later view call relies on those fields.
		ButterKnife.bind(this);

		//region: Security
		if (AppConfig.screenCaptureBlocked)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		//endregion

		// *****************************TOOL BAR SETUP*****************************
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar can return null, in which case this block only logs and the screen
		// runs without the up arrow.
		try {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		//*****************************END TOOL BAR SETUP*****************************

		//Set Auth Header for REST calls
		try {
			apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
			// The value is the token type and the access token joined by one space; apiService is
			// assigned first, so it exists even if reading the session throws.
			authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
		} catch (Exception e) {
			AppLogger.logError("ActivityProcessEval", "Exception" + e.toString());
		}

		//*****************************NETWORK CALL*****************************
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Getting Stores...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		items = new ArrayList<>();
		// When offline neither request is sent, and the alert's only button closes the screen.
		if (NetworkUtils.isOnline(this)) {
			loadProcessEvalHeader();
			loadStores();
		} else {
			showNoConnectionDialog();
		}
		//*****************************END NETWORK CALL*****************************

		calendar = Calendar.getInstance();
		setupStartButton();

		// A Spinner reports an initial selection once its adapter is set, so the tag usually holds
		// the first store's location id before any touch; startEvaluation reads it back from the
		// tag.
		storeSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView av, View v, int i_position, long id) {
				// Keep the selected store's location id as the spinner tag
				storeSelectionSpinner.setTag(((ModelEvalStoreInfo) storeInfos
						.get(i_position))
						.getLocationId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Fetches the evaluation header and shows the first record's title, objective and creator. A
	 * non-200 code or a network failure shows a server_error toast, while an empty or null body
	 * throws at get(0) and is only logged.
	 */
	private void loadProcessEvalHeader() {
		try {
			progressDialog.show();
			apiService.getProcessEvalHeader(authToken).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) {
					try {
						if (response.code() == 200) {
							headers = (List) response.body();
							ModelProcessEvalHeader dataa = (ModelProcessEvalHeader) headers.get(0);
							textEvalTitle.setText(dataa.getTitle());
							textObjective.setText(dataa.getObjective());
							textAuthor.setText(dataa.getCreatedBy());
						} else {
							Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						AppLogger.logException(e);
					}
				}
				@Override
				public void onFailure(Call call, Throwable t) {
					Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	//region: LOAD STORES
	private void loadStores() {
		// Builds a String array of store names in list order and sets it as the spinner adapter. A
		// non-200 code or an empty list dismisses the dialog, hides the progress bar and shows
		// unable_get_store_info; an exception in the handler, such as a null body, only dismisses
		// and hides.
		try {
			apiService.getStoreInfo(authToken).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) {
					try {
						// The size check sends an empty list down the same path as a server error.
						if (response.code() == 200 && ((List) response.body()).size() > 0) {
							progressBar.setVisibility(View.GONE);
							storeInfos = (List) response.body();
							String[] array = new String[storeInfos.size()];
							for (int i = 0; i < storeInfos.size(); i++)
								array[i] = ((ModelEvalStoreInfo) storeInfos.get(i)).getName();
							storeAdapter = new SpinnerTextAdapter(ActivityProcessEval.this, array);
							storeSelectionSpinner.setAdapter(storeAdapter);
							progressDialog.dismiss();
						} else {
							progressDialog.dismiss();
							progressBar.setVisibility(View.GONE);
							Toast.makeText(ActivityProcessEval.this, getResources().getString(R.string.unable_get_store_info), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						progressDialog.dismiss();
						progressBar.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFailure(Call call, Throwable t) {
					// A network failure dismisses the dialog and logs the error, with no toast.
					progressDialog.dismiss();
					AppLogger.logError("ErrStack", "--> " + t.toString());
				}
			});
		} catch (Exception e) {
			progressBar.setVisibility(View.GONE);
			AppLogger.logException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume and replaces the date field's click listener with a fresh one over
		// the same calendar field.
		setupDatePicker();

	}

	private void setupDatePicker() {

		// Writes the pick into calendar, builds selectedDate and shows a short month name on the
		// field. monthOfYear is zero-based, so month index 2 with day 5 gives the raw string
		// year-3-5 and the text Mar 5, year, before formatting.
		final DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
			selectedDate = AppUtils.formatDateYmd(selectedDate);
			AppLogger.logDebug("ActivityProcessEval","SelectedDate--> "+selectedDate);
			// Only values 1 to 12 reach this switch, so every pick sets the text; September shows
			// as Sept, and the other months use three letters.
			switch (monthOfYear + 1) {
				case 1:
					btnSelectDate.setText("Jan" + " " + dayOfMonth + ", " + year);
					break;
				case 2:
					btnSelectDate.setText("Feb" + " " + dayOfMonth + ", " + year);
					break;
				case 3:
					btnSelectDate.setText("Mar" + " " + dayOfMonth + ", " + year);
					break;
				case 4:
					btnSelectDate.setText("Apr" + " " + dayOfMonth + ", " + year);
					break;
				case 5:
					btnSelectDate.setText("May" + " " + dayOfMonth + ", " + year);
					break;
				case 6:
					btnSelectDate.setText("Jun" + " " + dayOfMonth + ", " + year);
					break;
				case 7:
					btnSelectDate.setText("Jul" + " " + dayOfMonth + ", " + year);
					break;
				case 8:
					btnSelectDate.setText("Aug" + " " + dayOfMonth + ", " + year);
					break;
				case 9:
					btnSelectDate.setText("Sept" + " " + dayOfMonth + ", " + year);
					break;
				case 10:
					btnSelectDate.setText("Oct" + " " + dayOfMonth + ", " + year);
					break;
				case 11:
					btnSelectDate.setText("Nov" + " " + dayOfMonth + ", " + year);
					break;
				case 12:
					btnSelectDate.setText("Dec" + " " + dayOfMonth + ", " + year);
					break;
			}
		};

		btnSelectDate.setOnClickListener(v -> showDatePicker(date, v));
	}

	/**
	 * Hides the soft keyboard first, then opens the picker on the calendar's current fields.
	 */
	private void showDatePicker(DatePickerDialog.OnDateSetListener dateOnSetListener, View v) {
		AppUtils.hideKeyboard(this);
		DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityProcessEval.this,
				dateOnSetListener,
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Allowed range is about 3.5 days before now up to now; both bounds are read when the
		// dialog opens.
		datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - minDateOffset);
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.show();
	}

	/**
	 * Start the Evaluation
	 */
	private void startEvaluation(View v) {
		// The date check compares the field text with the eval_start_date placeholder, so starting
		// is refused until a pick replaces that text; the supervisor check only rejects an empty
		// name.
		try {
			if (btnSelectDate.getText().toString().equalsIgnoreCase(getResources().getString(R.string.eval_start_date))) {
				Toast.makeText(this, getResources().getString(R.string.eval_start_date_continue), Toast.LENGTH_SHORT).show();
			} else if (autoCompleteSupervisorName.getText().toString().equals("")) {
				Toast.makeText(this, getResources().getString(R.string.search_supervisor_continue), Toast.LENGTH_SHORT).show();
			} else {
				// The tag is the location id set by the spinner listener; if no store ever loaded
				// it is null, the cast throws, and the catch only logs, so nothing starts.
				int branchId = ((int) storeSelectionSpinner.getTag());
				Intent intent = new Intent(ActivityProcessEval.this, ActivityProcessEvalQuestions.class);
				// Extra keys are plain strings spelled exactly as written here, for example
				// autherName; the supervisor name goes under both auditDoneInPresence and
				// supervisorname.
				intent.putExtra("autherName", textAuthor.getText().toString());
				intent.putExtra("storeName", storeSelectionSpinner.getSelectedItem().toString());
				intent.putExtra("auditDoneInPresence", autoCompleteSupervisorName.getText().toString());
				intent.putExtra("branchId", branchId);
				intent.putExtra("supervisorname", autoCompleteSupervisorName.getText().toString());
				intent.putExtra("supervisorId", supervisorId);
				intent.putExtra("auditType", auditTypesSpinner.getSelectedItem().toString());
				AppLogger.logDebug("ActivityProcessEval", "branchId--> " + branchId);
				intent.putExtra("evalDate", selectedDate);
				startActivity(intent);
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	private void setupStartButton() {
		// The method reference passes the clicked view, which startEvaluation takes but does not
		// read.
		buttonStartEval.setOnClickListener(this::startEvaluation);
	}

	/**
	 * Show no connection alert box when there is no internet connection
	 */
	private void showNoConnectionDialog() {
		// Builds the model that CustomAlertDialog reads, with the success and info flags off, the
		// noConnection title and the noInternet message.
		final ModelAlertDialog dialogBean = new ModelAlertDialog();
		dialogBean.setSuccess(false);
		dialogBean.setInfo(false);

		dialogBean.setAlertTitle(getResources().getString(R.string.noConnection));
		dialogBean.setAlertMsg(getResources().getString(R.string.noInternet));

		//Show only the positive button
		dialogBean.setPositiveEnabled(true);
		dialogBean.setNegativeEnabled(false);
		dialogBean.setNeutralEnabled(false);
		dialogBean.setTextPositiveBtn(getResources().getString(R.string.ok));

		final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialogBean);

		//Wrap the dialog size and make its background transparent.
		alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));

		//Disable cancel
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);

		alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
			@Override
			public void onPositiveClick() {
				// The only way out is OK, which closes the alert and finishes this activity.
				alertDialog.dismiss();
				finish();
			}
		});
		alertDialog.show();
	}

}
