/*
 * Runs a timed, branching survey: the option chosen for each question decides which question comes
 * next, and the collected answers are posted when the user submits or the countdown ends. onCreate
 * builds the auth header and API client. loadSurvey then reads the average response time,
 * loadRootQuestion fetches the first question and starts CountdownService, and loadOptions hands
 * each question with its options to showQuestion. Picking an option in OptionsAdapter records a
 * question-to-option pair in selectedOptions and sets nextQuestionId, which Next uses to load the
 * following question through loadNestedQuestion. submitAnswers turns selectedOptions into a
 * request for submitSurvey, while countdownReceiver, registered in onResume and removed in
 * onPause, updates the timer label and triggers the timed submit.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.network.ApiClient;
import app.network.AppService;
import app.network.CountdownService;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelNestedSurveyOptions;
import com.zennenor.compasslearningacademy.model.ModelNestedSurveyQuestion;
import com.zennenor.compasslearningacademy.model.ModelNestedSurveyResultDetail;
import com.zennenor.compasslearningacademy.model.ModelRequestNestedSurvey;
import com.zennenor.compasslearningacademy.model.ModelSurvey;
import com.zennenor.compasslearningacademy.model.ModelSurveyQuestion;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNestedQustions extends AppCompatActivity {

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

    /**
     * Set once in onCreate together with authToken, and sent with every request below.
     */
    private APIInterface apiInterface;

    private String authToken;

    private ModelNestedSurveyQuestion rootQuestion;
    private ModelNestedSurveyQuestion nestedQuestion;
    /**
     * Raw list of ModelNestedSurveyOptions for the question on screen. The adapter shares this
     * same list object, so the selection flags that selectOption writes land in these models.
     */
    private List options;

    private ModelSurveyQuestion surveyQuestion;

    private ProgressDialog progressDialog;

    private ModelSurvey survey;

    /**
     * 0 means no option with a follow-up question has been picked. showQuestion resets it to 0 and
     * selectOption sets it from the chosen option.
     */
    private int nextQuestionId = 0;
    private int averageResponseTime;
    /**
     * Label for the next question shown: it starts at 1 and rises by one each time showQuestion
     * runs.
     */
    private int questionNumber = 1;

    private boolean surveyStarted = false;
    private boolean surveyFinished = false;
    /**
     * Maps question id to chosen option id, one entry per question. It is the only data
     * submitAnswers reads.
     */
    private HashMap selectedOptions = new HashMap<>();
    private HashMap selectedOptionFlags = new HashMap<>();
    private HashMap pendingAnswers = new HashMap();

    boolean timerActive = true, countdownActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nested_qustions);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays whenever the app
        // config asks for it.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        try {
            String tokenType = UserSession.loginResponse.getToken_type();
            String accessToken = UserSession.loginResponse.getAccess_token();
            // Token type and access token are joined by a space, so a type "Bearer" and a token
            // "abc" give "Bearer abc".
            authToken = tokenType + " " + accessToken;
            apiInterface = ApiClient.
                    customGsonTimeoutRetrofit().
                    create(APIInterface.class);
            mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller must put a ModelSurvey parcelable under "ModelSurvey". An intent with no
        // extras throws here, before anything loads.
        survey = getIntent().getExtras().getParcelable(
                "ModelSurvey");

        // Cleared before any countdown starts, so onResume registers the receiver instead of
        // taking the timed-out branch.
        AppService.running = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // When offline nothing is loaded, and the dialog's OK button closes the screen.
        if (NetworkUtils.isOnline(ActivityNestedQustions.this)) {
            loadSurvey();
        } else {
            showNoInternetDialog();
        }

        mButtonNext.setOnClickListener(this::onNextClick);
        mButtonSubmit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onDestroy() {
        try {
            // Unregistering throws if the receiver is not registered, which is the case once
            // onPause has run; the empty catch lets onDestroy still reach super.
            Intent intent = new Intent(ActivityNestedQustions.this, CountdownService.class);
            // Stopping the service here also ends the countdown when the user leaves before
            // submitting.
            stopService(intent);
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            // Registered again in onResume while the countdown is still running.
            unregisterReceiver(countdownReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered, for example after a successful submit.
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // While AppService.running is false, the receiver is registered so ticks reach the
            // label. Otherwise the answers gathered so far are sent, unless they already were.
            if (!AppService.running) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(countdownReceiver, new
                                    IntentFilter("com.zennenor.compasslearningacademy.countdown_br"),
                            Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(countdownReceiver, new
                            IntentFilter("com.zennenor.compasslearningacademy.countdown_br"));
                }
            } else if (!surveyFinished) {
                timerActive = false;
                countdownActive = false;

                // The countdown ended while the screen was away: submit what was answered
                submitAnswers();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void loadSurvey() {
        // Only the first entry of the response is used, and only for its average response time. A
        // non-200 code, an empty list or any exception shows an error toast and closes the screen.
        apiInterface.getSurvey(
                authToken,
                survey.getId()
        ).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        surveyQuestion = (ModelSurveyQuestion) ((List) response.body()).get(0);
                        averageResponseTime = surveyQuestion.getAverageRespondTime();
                        AppLogger.debug("TAG", "Avg Response Time--> " + averageResponseTime);
                        // Loaded here so that the countdown started with the root question
                        // uses the average time just read.
                        loadRootQuestion(survey);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(ActivityNestedQustions.this,
                                getResources().getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(ActivityNestedQustions.this,
                            getResources().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityNestedQustions.this,
                        getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void loadRootQuestion(ModelSurvey survey) {
        apiInterface.getRootQuestion(
                authToken,
                survey.getLcmsId()
        ).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A 200 response with an empty list only hides the bar, leaving no question on
                    // screen and no countdown running.
                    if (response.code() == 200 &&
                            ((List) response.body()).size() > 0) {
                        rootQuestion = (ModelNestedSurveyQuestion) ((List) response.body()).get(0);
                        loadOptions(survey, rootQuestion);
                        AppService.running = false;
                        // The countdown starts only after a root question has arrived.
                        Intent countdownIntent = new Intent(ActivityNestedQustions.this, CountdownService.class);
                        // Average response time is given in minutes
                        int timeInMillis = averageResponseTime * 60000;
                        // An average of 5 gives 300000 ms. The product is an int, so values of
                        // 35792 minutes or more wrap around.
                        countdownIntent.putExtra("timeInMillis", timeInMillis);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(countdownIntent);
                        } else {
                            startService(countdownIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                AppLogger.error("TAG", "--> " + t.toString());
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityNestedQustions.this,
                        getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void loadNestedQuestion(ModelSurvey survey, int nextQuestionId) {
        // The question is fetched by its id alone. A failure is only logged, so the current
        // question stays on screen and Next can be pressed again.
        apiInterface.getSurveyQuestionById(
                authToken,
                nextQuestionId
        ).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.code() == 200 &&
                            response.body() != null) {
                        nestedQuestion = (ModelNestedSurveyQuestion) response.body();
                        loadOptions(survey, nestedQuestion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                AppLogger.error("TAG", "--> " + t.toString());
            }
        });
    }

    private void loadOptions(ModelSurvey survey, ModelNestedSurveyQuestion question) {
        // Options are requested by the survey's lcms id and the question id. A null body is
        // ignored, which leaves the previous question in place.
        apiInterface.getNestedSurveyOptions(
                authToken,
                survey.getLcmsId(),
                question.getQuestionId()
        ).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        options = (List) response.body();
                        showQuestion(options, question);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                AppLogger.error("TAG", "--> " + t.toString());
            }
        });
    }

    private void onNextClick(View view) {
        try {
            // Next can be visible before any pick when the first option has a follow-up, so this
            // guard asks the user to choose first.
            if (nextQuestionId == 0) {
                Toast.makeText(ActivityNestedQustions.this, getResources().
                        getString(R.string.select_option_press_next), Toast.LENGTH_SHORT).show();
            } else {
                loadNestedQuestion(survey, nextQuestionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSubmitClick(View view) {
        submitAnswers();
    }

    private void showNoInternetDialog() {
        // A failure-style dialog with only a positive button. It cannot be cancelled, so OK, which
        // closes the activity, is the only way out.
        ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertTitle(getResources()
                .getString(R.string.noConnection));
        alertDialogModel.setAlertMsg(getResources()
                .getString(R.string.noInternet));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(false);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources()
                .getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog
                (ActivityNestedQustions.this,
                        alertDialogModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Binds a question and its options. The first option's next id decides whether Next or
     * Submit is offered until an option is picked. An empty options list throws here.
     */
    void showQuestion(List options, ModelNestedSurveyQuestion question) {
        // Reset so that every question needs a fresh pick before Next works. On the first call the
        // label reads "1" and the counter moves to 2.
        nextQuestionId = 0;
        mQuestionNumber.setText(String.valueOf(questionNumber++));
        mQuestionText.setText(question.getQuestion());
        OptionsAdapter adapter = new OptionsAdapter(
                question.getQuestionId(),
                options);
        mListOptions.setAdapter(adapter);
        mListOptions.setVisibility(View.VISIBLE);
        // A next question id of 0 marks the last question of the branch
        if (((ModelNestedSurveyOptions) options.get(0)).
                getNextQuestionId() != 0) {
            mButtonNext.setVisibility(View.VISIBLE);
            mButtonSubmit.setVisibility(View.INVISIBLE);
        } else {
            mButtonNext.setVisibility(View.INVISIBLE);
            mButtonSubmit.setVisibility(View.VISIBLE);
        }
    }

    private void submitSurvey(ModelRequestNestedSurvey formModel) {
        // The dialog cannot be cancelled, so it blocks input until the response arrives. Every
        // path through the callback dismisses it.
        progressDialog = new ProgressDialog(ActivityNestedQustions.this);
        progressDialog.setMessage(getResources().
                getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        apiInterface.submitNestedSurvey(
                authToken,
                formModel
        ).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    progressDialog.dismiss();
                    // Success needs both a 200 code and a body. The question, options and button
                    // layouts are then hidden in favour of the success layout.
                    if (response.code() == 200 &&
                            response.body() != null) {
                        layoutQuestions.setVisibility(View.GONE);
                        layoutOptions.setVisibility(View.GONE);
                        layoutButtons.setVisibility(View.GONE);
                        layoutSurveySuccess.setVisibility(View.VISIBLE);
                        // Stopping the service stops a later finished broadcast from submitting the
                        // same answers again; onPause unregisters the receiver.
                        Intent intent = new Intent(ActivityNestedQustions.this, CountdownService.class);
                        stopService(intent);
                        // Here `this` is the anonymous callback, so the reference resolves to
                        // onBackToSurveyClick below, which just closes the screen.
                        btnBackToSurvey.setOnClickListener(this::onBackToSurveyClick);
                    } else {
                        Toast.makeText(ActivityNestedQustions.this,
                                getResources().
                                        getString(R.string.surveySubmittedFailed),
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityNestedQustions.this,
                            getResources().
                                    getString(R.string.surveySubmittedFailed),
                            Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityNestedQustions.this,
                            getResources().
                                    getString(R.string.surveySubmittedFailed),
                            Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onBackToSurveyClick(View view) {
                finish();
            }
        });
    }

    /**
     * Lists the current question's options as radio rows. Selection state lives in the option
     * models, not the rows, so it survives row recycling.
     */
    private class OptionsAdapter extends BaseAdapter {
        private List options;
        private int questionId;
        private LayoutInflater inflater;

        public OptionsAdapter(int questionId, List options) {
            this.options = options;
            this.questionId = questionId;
            inflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int i) {
            return options.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new holder is made on every call but replaced by the tagged one when a row is
            // recycled. Only a newly inflated row looks up its views.
            OptionViewHolder holder = new OptionViewHolder();
            try {
                if (convertView == null) {
                    convertView =
                            inflater.inflate(R.layout.item_options, viewGroup, false);
                    holder.radioOption = convertView.findViewById(R.id.radioOption);
                    holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                    convertView.setTag(holder);
                } else {
                    holder = (OptionViewHolder) convertView.getTag();
                }
                ModelNestedSurveyOptions surveyOption = (ModelNestedSurveyOptions) options.get(i);
                holder.radioOption.setVisibility(View.VISIBLE);
                holder.radioOption.setText(surveyOption.getOptionText());
                // The checked state is set from the model on every call, so a recycled row never
                // keeps another option's check.
                if (surveyOption.isSelected()) {
                    holder.radioOption.setChecked(true);
                }else{
                    holder.radioOption.setChecked(false);
                }

                // The listener captures this row's position and is set again on each call, so a
                // recycled row always points at its current option.
                holder.radioOption.setOnClickListener(v -> selectOption(i, v));
            } catch (Exception e) {
                AppLogger.logException(e);
            }

            return convertView;
        }

        private void selectOption(int index, View v) {
            // Walks every option so that exactly one stays selected. With three options and index
            // 1, option 1 is selected, options 0 and 2 are cleared, and nextQuestionId becomes
            // option 1's next id. The remove and add at the same index put the same object back,
            // so the order does not change.
            ModelNestedSurveyOptions selectedOption = (ModelNestedSurveyOptions)
                    options.get(index);
            for (int i = 0; i < options.size(); i++) {
                ModelNestedSurveyOptions lastSelectedOption = (ModelNestedSurveyOptions) options.get(i);
                if(i == index) {
                    lastSelectedOption.setSelected(true);
                    selectedOptionFlags.put(lastSelectedOption.getId(), true);
                    nextQuestionId = lastSelectedOption.getNextQuestionId();
                    AppLogger.debug("TAG", "NextQueId--> " + nextQuestionId);
                } else {
                    lastSelectedOption.setSelected(false);
                    selectedOptionFlags.remove(lastSelectedOption.getId());
                }
                options.remove(i);
                options.add(i, lastSelectedOption);
            }
            // Keyed by question id, so picking again on the same question replaces the earlier
            // answer instead of adding one.
            selectedOptions.put(questionId,
                    selectedOption.getId());
            // The buttons follow the picked option: a next id of 0 ends the branch and offers
            // Submit.
            mButtonNext.setVisibility(nextQuestionId != 0 ? View.VISIBLE : View.INVISIBLE);
            mButtonSubmit.setVisibility(nextQuestionId != 0 ? View.INVISIBLE : View.VISIBLE);
            notifyDataSetChanged();
        }

        private class OptionViewHolder {
            private AppCompatRadioButton radioOption;
            private CardView cardContainer;
        }
    }

    private void submitAnswers() {
        try {
            // Set first, so onResume will not submit a second time even if building the request
            // throws.
            surveyFinished = true;
            ModelRequestNestedSurvey request = new ModelRequestNestedSurvey();
            List<ModelNestedSurveyResultDetail> detailList = new ArrayList<>();
            request.setSurveyId(survey.getId());
            // Entry i pairs the i-th key with the i-th value, which matches because a HashMap's
            // key and value views iterate in the same order while the map is unchanged. For
            // example, {12=40, 15=52} gives (12,40) and (15,52). With no answers the detail list
            // is empty and is still submitted.
            for (int i = 0; i < selectedOptions.size(); i++) {
                ModelNestedSurveyResultDetail detail = new ModelNestedSurveyResultDetail();
                AppLogger.debug("TAG", "--> " + selectedOptions.toString());
                List<Integer> questionIds = (List<Integer>) selectedOptions.keySet().stream().collect(Collectors.toList());
                List<Integer> optionIds = (List<Integer>) selectedOptions.values().stream().collect(Collectors.toList());
                detail.setSurveyQuestionId(questionIds.get(i));
                detail.setSurveyOptionId(optionIds.get(i));
                detailList.add(detail);
            }
            request.setApiNestedSurveyResultDetail(detailList);
            submitSurvey(request);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug("TAG", "Service Running");
            onCountdownTick(intent);
        }
    };

    private void onCountdownTick(Intent intent) {
        // An intent without extras is ignored. One carrying "isFinished" stops the timer and
        // submits. Any other reads "countdown" in milliseconds: 3725000 shows as "01:02:05",
        // because minutes and seconds are taken modulo 60.
        if (intent.getExtras() != null) {
            if (intent.hasExtra("isFinished")) {
                timerActive = false;
                countdownActive = false;
                submitAnswers();
            } else {
                long millis = intent.getLongExtra("countdown", 0);
                String timeElapsed = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
                mQuestionTime.setText(timeElapsed);
                AppLogger.debug("Countdown Service",
                        "Time Elapsed--> " + timeElapsed);
                timerActive = true;
                countdownActive = true;
            }
        }
    }
}
