/*
 * Shows a course module's schedules and lets the user request one or, once registered on one, say
 * whether they can attend. onCreate reads the course and module ids from the intent, builds the
 * auth header and, when online, calls loadSchedule. loadSchedule hands the response to
 * bindScheduleDetails, which shows either one registered-schedule card or a list of schedules in a
 * ScheduleAdapter. While filling the list it sets request, rejection and waiting flags that
 * requestSchedule checks later. The submit and request buttons both end in postAvailability, which
 * on success calls loadSchedule again so the screen is redrawn from the server's new state.
 */
package com.zennenor.compasslearningacademy.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.MOdelErrorBody;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelILTSchedule;
import com.zennenor.compasslearningacademy.model.ModelPostAvailability;
import com.zennenor.compasslearningacademy.model.ModelRequestScheduleDetails;
import com.zennenor.compasslearningacademy.model.ModelRequestScheduleDetailsForRegistered;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.utils.NonScrollListView;

import adapter.ScheduleAdapter;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import com.bumptech.glide.request.RequestOptions;

public class ILTCourseActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moduleTitle)
    AppCompatTextView mModuleTitle;
    @BindView(R.id.moduleDescription)
    AppCompatTextView mModuleDescription;
    @BindView(R.id.progressSchedules)
    ProgressBar mProgressSchedules;
    @BindView(R.id.listSchedules)
    NonScrollListView mListSchedules;
    @BindView(R.id.cardApproved)
    CardView mCardApproved;
    @BindView(R.id.academy)
    AppCompatTextView mAcademy;
    @BindView(R.id.scheduleCode)
    AppCompatTextView mScheduleCode;
    @BindView(R.id.scheduleTime)
    AppCompatTextView mScheduleTime;
    @BindView(R.id.scheduleDate)
    AppCompatTextView mScheduleDate;
    @BindView(R.id.venueDetails)
    AppCompatTextView mVenueDetails;
    @BindView(R.id.availabilityGroup)
    RadioGroup mAvailabilityGroup;
    @BindView(R.id.radioAvailable)
    AppCompatRadioButton mRadioAvailable;
    @BindView(R.id.radioNotAvailable)
    AppCompatRadioButton mRadioNotAvailable;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.textschedule)
    AppCompatTextView textschedule;
    @BindView(R.id.buttonRequest)
    public AppCompatButton mButtonRequest;

    @BindView(R.id.availabilityConfirmationLayout)
    LinearLayout mAvailabilityConfirmationLayout;
    @BindView(R.id.availabilityConfirmation)
    AppCompatTextView mAvailabilityConfirmation;
    @BindView(R.id.checked_circle)
    AppCompatImageView imgRightTick;

    @BindView(R.id.imageCourse)
    public AppCompatImageView mCourseImage;


    /**
     * Built in onCreate as the token type, a space and the access token, so a token type "X" and
     * token "Y" give "X Y"; it is sent with every API call in this class.
     */
    private String authHeader;
    private APIInterface apiService;
    String moduleTitle;
    String moduleDescription;
    /**
     * Both ids stay 0 when the intent lacks them, and are sent unchanged in the schedule query and
     * in every availability or request post.
     */
    int courseId = 0;
    int moduleId = 0;
    /**
     * Holds the latest successful schedule response and is replaced on each reload;
     * submitAvailability reads the registered schedule's id from it, so a schedule must have
     * loaded first.
     */
    private ModelILTSchedule schedule;
    private ScheduleAdapter scheduleAdapter;

    /**
     * The schedule that the request dialog posts; nothing in this class assigns it, and
     * requestSchedule does nothing while it is 0.
     */
    public int scheduleId = 0;
    /**
     * bindScheduleDetails only ever sets these to true and nothing here resets them, so once set
     * they hold across reloads for the life of the activity.
     */
    public boolean hasRequested = false;
    public boolean hasRejected = false;
    public boolean hasWaiting = false;

    /**
     * Each keeps the id of the last list entry found with that status, so if two entries share a
     * status the later one wins.
     */
    public int requestedScheduleId = 0;
    public int rejectedScheduleId = 0;
    public int waitingScheduleId = 0;


    /**
     * Fetches the schedule for moduleId and courseId and picks the card or list layout from
     * whether the response carries a registered schedule.
     */
    private void loadSchedule() {
        apiService.getScheduleDetails(authHeader, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                // The progress bar is hidden before the code is checked, so it goes away on every
                // response code, not just on success.
                mProgressSchedules.setVisibility(View.GONE);
                if (response.code() == 200 && response.body() != null) {
                    schedule = response.body();
                    // Registered means the server sent a registered-schedule object, and that
                    // alone chooses the card over the list.
                    boolean registered = false;
                    if (schedule.getRequestScheduleDetailsForRegistered() != null) {
                        registered = true;
                    }
                    bindScheduleDetails(registered);
                } else if (response.code() == 204) {
                    mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                    textschedule.setText(getResources().getString(R.string.schedule_not_available));
                    textschedule.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the user's radio choice for the registered schedule, or shows the no-connection dialog
     * when offline.
     */
    private void submitAvailability(View view) {
        // With neither radio checked only a toast appears and nothing is sent.
        if (!mRadioAvailable.isChecked() && !mRadioNotAvailable.isChecked()) {
            Toast.makeText(this, getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtils.isOnline(this)) {
                ModelPostAvailability postAvailability = new ModelPostAvailability();
                postAvailability.setCourseID(courseId);
                postAvailability.setModuleID(moduleId);
                // The id comes from the registered schedule, so this needs a loaded schedule that
                // has registered details.
                postAvailability.setScheduleID(schedule.getRequestScheduleDetailsForRegistered().getId());
                // These two strings are the statuses that bindScheduleDetails matches after the
                // reload.
                postAvailability.setTrainingRequesStatus(mRadioAvailable.isChecked() ? "Availability" : "Unavailability");
                if (mRadioAvailable.isChecked()) {
                    postAvailability.setReason("");
                } else {
                    postAvailability.setReason("");
                }
                postAvailability(postAvailability);
            } else {
                // Pressing OK both dismisses the dialog and finishes the activity; because the
                // dialog is cancelable, back or a tap outside only closes the dialog and the
                // screen stays.
                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(false);
                modelAlertDialog.setInfo(false);
                modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                final CustomAlertDialog alertDialog = new CustomAlertDialog(ILTCourseActivity.this, modelAlertDialog);
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setPositiveListener(() -> {
                    alertDialog.dismiss();
                    finish();
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Opens the confirmation dialog only when no request or rejection was seen and a schedule id
     * is set; otherwise the tap does nothing.
     */
    private void requestSchedule(View view) {

        // hasWaiting is not part of this test, so a waiting entry does not block a new request.
        if(!hasRejected && !hasRequested && !(scheduleId == 0)) {

            if (NetworkUtils.isOnline(this)) {
                showRequestConfirmDialog();
            } else {
                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(false);
                modelAlertDialog.setInfo(false);
                modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                final CustomAlertDialog alertDialog = new CustomAlertDialog(ILTCourseActivity.this, modelAlertDialog);
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setPositiveListener(() -> {
                    alertDialog.dismiss();
                    finish();
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Sends an availability answer or a schedule request, and on success reloads the schedule so
     * the new status is drawn.
     */
    private void postAvailability(ModelPostAvailability postAvailability) {
        apiService.postAvailability(authHeader, postAvailability).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 200 triggers loadSchedule; 400 shows the server's error text; any other code
                // shows the generic load-failed toast.
                if (response.code() == 200) {
                    loadSchedule();
                } else if (response.code() == 400) {
                    // The 400 body is read as MOdelErrorBody JSON; if it fails to parse or comes
                    // back null, the method returns with no message at all.
                    ResponseBody errorBody = response.errorBody();
                    MOdelErrorBody modelErrorBody;
                    try {
                        modelErrorBody = new Gson().fromJson(errorBody.charStream(), MOdelErrorBody.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (modelErrorBody == null) {
                        return;
                    }
                    Toast.makeText(ILTCourseActivity.this, modelErrorBody.getDescription(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(ILTCourseActivity.this, R.string.loadFailed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the generic load-failed toast is shown and nothing is
                // reloaded.
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the screen from schedule: for a registered user one card whose controls depend on the
     * pair of training status and overall status, otherwise the list of schedules.
     */
    private void bindScheduleDetails(boolean registered) {
        // Any exception below, such as a null status string, is logged and the remaining steps are
        // skipped, leaving the views partly updated.
        try {
            if (registered) {
                ModelRequestScheduleDetailsForRegistered registeredSchedule = schedule.getRequestScheduleDetailsForRegistered();
                mScheduleCode.setText(registeredSchedule.getScheduleCode());
                mAcademy.setText(registeredSchedule.getAcademyAgencyName());
                mScheduleTime.setText(registeredSchedule.getStartTime());
                // The time reads as start, " - ", end.
                mScheduleTime.append(" - ");
                mScheduleTime.append(registeredSchedule.getEndTime());
                AppLogger.d("TAG", "Start Date--> " + registeredSchedule.getStartDate() + " End date--> " + registeredSchedule.getEndDate());
                // Each date is converted from the first pattern to the second by AppUtils, and the
                // two results are joined with " - ".
                mScheduleDate.setText(AppUtils.convertDateFormat(registeredSchedule.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
                mScheduleDate.append(" - ");
                mScheduleDate.append(AppUtils.convertDateFormat(registeredSchedule.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
                mVenueDetails.setText(registeredSchedule.getPostalAddress());
                try {
                    // A non-empty logo is shown and loaded with Glide, with the placeholder used
                    // while loading and on error; an empty one hides the image; a null one throws
                    // and is caught below, leaving visibility as it was.
                    if (registeredSchedule.getEventLogo().length() > 0) {
                        mCourseImage.setVisibility(View.VISIBLE);
                        try {
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.placeholder)
                                    .placeholder(R.mipmap.placeholder);
                            Glide.with(this).load(registeredSchedule.getEventLogo()).apply(options).into(mCourseImage);
                        } catch (final Exception e) {
                            e.getMessage().toString();
                        }
                    } else {
                        mCourseImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                // Status tests ignore case and run in order, so the first matching pair wins; for
                // example "Unavailability" with an empty or "Inprogress" overall status shows
                // not-available and hides the tick, radio group and submit button.
                if(registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Unavailability") && (schedule.getOverallStatus().equalsIgnoreCase("") || schedule.getOverallStatus().equalsIgnoreCase("Inprogress"))){
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                }else if (registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Availability") && schedule.getOverallStatus().equalsIgnoreCase("") || registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Availability") && schedule.getOverallStatus().equalsIgnoreCase("Inprogress")) {
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.available));
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                }else if ((registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Availability") && schedule.getOverallStatus().equalsIgnoreCase("Completed")) || (registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Unavailability") && schedule.getOverallStatus().equalsIgnoreCase("Completed")) || (registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Registered") && schedule.getOverallStatus().equalsIgnoreCase("Completed"))) {
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.alredy_completed_schedule));
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                }
                else if((registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Registered") && schedule.getOverallStatus().equalsIgnoreCase("InComplete")) || (registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Unavailability") && schedule.getOverallStatus().equalsIgnoreCase("InComplete")) || (registeredSchedule.getTrainingRequesStatus().equalsIgnoreCase("Availability") && schedule.getOverallStatus().equalsIgnoreCase("InComplete"))) {
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.not_completed_schedule));
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                } else {
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                    mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                    mAvailabilityGroup.setVisibility(View.VISIBLE);
                    mButtonSubmit.setVisibility(View.VISIBLE);
                }
                // The registered card is shown and the schedule list is hidden.
                mCardApproved.setVisibility(View.VISIBLE);
                mListSchedules.setVisibility(View.GONE);

            } else {
                // Not registered: a scan of the statuses sets the flags and the ids, then the
                // whole list goes to the adapter.
                List<ModelRequestScheduleDetails> modelRequestScheduleDetails = schedule.getRequestScheduleDetailsList();
                // An empty list changes no flags and gives an empty adapter; a null list throws
                // and is logged by the outer catch.
                for (ModelRequestScheduleDetails details : modelRequestScheduleDetails) {
                    if (details.getTrainingRequesStatus().equalsIgnoreCase("Requested")) {
                        hasRequested = true;
                        requestedScheduleId = details.getId();
                    }
                    if (details.getTrainingRequesStatus().equalsIgnoreCase("Rejected")) {
                        hasRejected = true;
                        rejectedScheduleId = details.getId();
                    }
                    if (details.getTrainingRequesStatus().equalsIgnoreCase("Waiting")) {
                        hasWaiting = true;
                        waitingScheduleId = details.getId();
                    }
                }
                // A new adapter is built on every reload, replacing the one before.
                scheduleAdapter = new ScheduleAdapter(this, modelRequestScheduleDetails);
                mListSchedules.setAdapter(scheduleAdapter);
                mCardApproved.setVisibility(View.GONE);
                mListSchedules.setVisibility(View.VISIBLE);
            }
            // This sits outside both branches, so flags kept from an earlier list binding also
            // hide the request button when the card is shown.
            if(hasRequested || hasRejected){
                mButtonRequest.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Sets up the screen, reads the intent, starts the first load when online, and attaches the
     * two button handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_course);
        ButterKnife.bind(this);
        // FLAG_SECURE stops screenshots and screen recording of this window.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; any exception from these calls is logged and setup
        // goes on.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // The API client is created before any call to loadSchedule or postAvailability needs it.
        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // UserSession.loginResponse must already be set. A null token throws before any view is filled.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // getExtras must return non-null here; a missing title or description becomes the text
        // "0".
        if (getIntent().getExtras().containsKey("ModuleTitle")) {
            moduleTitle = getIntent().getStringExtra("ModuleTitle");
        } else {
            moduleTitle = "0";
        }
        if (getIntent().getExtras().containsKey("ModuleDescription")) {
            moduleDescription = getIntent().getStringExtra("ModuleDescription");
        } else {
            moduleDescription = "0";
        }

        if (getIntent().getExtras().containsKey("CourseID")) {
            // getIntExtra already falls back to 0, so the else branch gives the same value.
            courseId = getIntent().getIntExtra("CourseID", 0);
        } else {
            courseId = 0;
        }
        if (getIntent().getExtras().containsKey("ModuleID")) {
            moduleId = getIntent().getIntExtra("ModuleID", 0);
        } else {
            moduleId = 0;
        }

        mModuleTitle.setText(moduleTitle);
        mModuleDescription.setText(moduleDescription);
        // When offline the schedule is not loaded and the no-connection dialog is shown instead.
        if (NetworkUtils.isOnline(this)) {
            loadSchedule();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(ILTCourseActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(() -> {
                alertDialog.dismiss();
                finish();
            });
            alertDialog.show();
        }
        // The handlers are attached whether or not the load started, so both buttons respond even
        // while offline.
        mButtonSubmit.setOnClickListener(this::submitAvailability);
        mButtonRequest.setOnClickListener(this::requestSchedule);
    }

    /**
     * Asks the user to confirm a request with a custom yes/no layout; yes posts the request
     * through postAvailability.
     */
    private void showRequestConfirmDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_request_response, null);
        dialogView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        final AlertDialog requestDialog = dialog.create();
        AppCompatButton btnYes = (AppCompatButton) dialogView.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = (AppCompatButton) dialogView.findViewById(R.id.btn_no);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the post, so a second tap on yes cannot send it
                // twice from the same dialog.
                requestDialog.cancel();
                    ModelPostAvailability postAvailability = new ModelPostAvailability();
                    postAvailability.setCourseID(courseId);
                    postAvailability.setModuleID(moduleId);
                    // scheduleId is non-zero here, because requestSchedule opens this dialog only
                    // in that case.
                    postAvailability.setScheduleID(scheduleId);
                    postAvailability.setTrainingRequesStatus("Requested");
                    postAvailability.setReason("");
                    postAvailability(postAvailability);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog and sends nothing.
                requestDialog.cancel();
            }
        });
        requestDialog.show();
    }

}
