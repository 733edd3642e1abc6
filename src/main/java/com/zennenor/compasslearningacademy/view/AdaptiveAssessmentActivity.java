/*
 * Runs a timed assessment of several questions. After the user accepts a warning dialog, the
 * course's question list is fetched and shown one question at a time with previous and next
 * navigation, and a countdown service is started whose broadcasts drive an on-screen clock. Each
 * question's option list is cached in a map the first time it is shown, and the list adapter flips
 * selection flags on those cached options, so answers persist when navigating away and back.
 * Submitting, from the confirm dialog or when time is reported as exhausted outside adaptive
 * learning mode, turns the cached selections into a request, posts it, and on a reply opens the
 * result screen and closes this one. The broadcast receiver is registered in onResume and
 * unregistered in onPause and onStop, while the service is stopped in onDestroy.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAdaptiveOption;
import com.zennenor.compasslearningacademy.model.ModelAdaptiveQuestion;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelPostAssessmentResponse;
import com.zennenor.compasslearningacademy.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitAdaptiveOption;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.AppService;
import app.network.CountdownService;
import app.network.ApiClient;
import app.network.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import navigation.NavigationHelper;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

/**
 * AdaptiveAssessmentActivity: The part of the app that is used to test students on their knowledge of this course.
 */
public class AdaptiveAssessmentActivity extends ActivityBase {
    /**
     * ButterKnife assigns these bound views during ButterKnife.bind in onCreate; they are null
     * before that call, so nothing may touch them earlier.
     */
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.questionTime)
    AppCompatTextView mQuestionTime;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Authorization header value built in onCreate from the logged-in session as the token type, a
     * space, then the access token; it is sent with both the fetch and the submit calls.
     */
    private String authToken;
    /**
     * Raw list of ModelAdaptiveQuestion filled by the fetch reply; it stays null until that reply
     * arrives, and currentIndex points into it.
     */
    private List questions;
    private APIInterface apiInterface;
    /**
     * Maps a question id to the option list shown for that question, filled on first display; the
     * adapter flips selection flags on these same option objects and submitAssessment reads them
     * back, so a question missing here is one the user never opened.
     */
    private HashMap selectedOptionsByQuestion;
    /**
     * Zero-based position of the displayed question; the prev and next handlers move it by one and
     * showCurrentQuestion renders it, so index 0 appears as 1/N.
     */
    private int currentIndex;
    /**
     * Recomputed by showCurrentQuestion for the current position and checked by the prev and next
     * handlers to stop at the ends of the list.
     */
    private boolean isFirstQuestion, isLastQuestion, exitedByUser;
    /**
     * Read from the launch extras, with "0" when a key is absent; courseId selects which questions
     * the fetch returns.
     */
    private String assessmentConfigId, courseId, moduleId;
    /**
     * attempts goes to the result screen reduced by one, and duration is the time limit in minutes
     * that loadQuestions turns into milliseconds for the countdown service.
     */
    private int attempts, duration;
    /**
     * Flags from the launch extras, false when absent; adaptiveLearning decides whether running
     * out of time submits the answers automatically.
     */
    private boolean preAssessment, contentAssessment, adaptiveLearning;
    /**
     * Timer state flags: both become false when the time is reported as exhausted and true again
     * on each countdown tick.
     */
    boolean timerActive = true;
    boolean timerTicking = false;

    /**
     * Starts on the first question with nothing cached and both end flags false until
     * showCurrentQuestion sets them.
     */
    public AdaptiveAssessmentActivity() {
        selectedOptionsByQuestion = new HashMap();
        currentIndex = 0;
        isFirstQuestion = false;
        isLastQuestion = false;
        exitedByUser = false;
    }

    /**
     * Receives the countdown service broadcasts once onResume registers it and hands each intent
     * to handleCountdown.
     */
    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCountdown(intent);
        }
    };

    /**
     * Fetches the course's questions asynchronously; a reply with a body fills questions, shows
     * the first one and starts the timer, while a failed call just hides the spinner, leaving no
     * questions and no countdown.
     */
    private void loadQuestions() {
        apiInterface.getAdaptiveQuestion(authToken, this.courseId).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                mProgressBar.setVisibility(View.GONE);

                // A null body, which Retrofit returns for an unsuccessful HTTP status, skips all
                // setup, so the timer is not started without questions.
                if (response != null && response.body() != null) {
                    questions = (List<ModelAdaptiveQuestion>) response.body();

                    showCurrentQuestion();

                    //===========================
                    //=== Start Timer Service ===
                    //===========================
                    AppService.running = false;
                    Intent serviceIntent = new Intent(AdaptiveAssessmentActivity.this, CountdownService.class);
                    // The limit in minutes becomes milliseconds: a duration of 30 gives 30 *
                    // 60,000 = 1,800,000 ms, passed as an int extra; a duration of 0 from missing
                    // extras gives a zero-length countdown.
                    serviceIntent.putExtra("timeInMillis", duration * (60 * 1000));
                    // Starting the service is what later produces the countdown broadcasts;
                    // onDestroy stops it again.
                    AdaptiveAssessmentActivity.this.startService(serviceIntent);
                }
            }
        });
    }

    /**
     * Tags the submission as the objective section and posts it; a reply with a body opens the
     * result screen with the returned marks and status and finishes this activity, a network
     * failure shows the no-internet toast, and a reply without a body only hides the spinner,
     * leaving the user on the assessment.
     */
    private void postAssessment(ModelSubmitAdaptiveAssessment assessment) {
        assessment.setSection("objective");
        apiInterface.postAdaptiveQuestionOption(authToken, assessment).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AdaptiveAssessmentActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call call, Response response) {
                mProgressBar.setVisibility(View.GONE);

                if (response.body() != null) {
                    // Launch the Result Screen
                    ModelPostAssessmentResponse modelPostAssessmentResponse = (ModelPostAssessmentResponse) response.body();

                    Intent intent = new Intent(AdaptiveAssessmentActivity.this, AssessmentResultActivity.class);
                    intent.putExtra("assessmentResult", modelPostAssessmentResponse.getAssessmentResult());
                    intent.putExtra("postAssessmentStatus", modelPostAssessmentResponse.getPostAssessmentStatus());
                    intent.putExtra("marksObtained", modelPostAssessmentResponse.getMarksObtained());
                    intent.putExtra("totalMarks", modelPostAssessmentResponse.getTotalMarks());
                    // The result screen receives the attempt count reduced by one; an extra of 3
                    // arrives as 2, and the 0 used for missing extras arrives as -1.
                    intent.putExtra("attempts", attempts - 1);
                    intent.putExtra("IsAdaptive", true);

                    // Finishing right after starting the result screen removes this screen so it
                    // is not left beneath the results.
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Renders the question at currentIndex, caches its options on first view, binds a fresh
     * adapter and sets the navigation state; any exception, such as an index outside the list, is
     * logged instead of propagating.
     */
    private void showCurrentQuestion() {
        try {
            ModelAdaptiveQuestion question = (ModelAdaptiveQuestion) questions.get(currentIndex);
            // Display number is one-based: with 5 questions, index 0 shows 1/5 and index 4 shows
            // 5/5.
            int questionNum = currentIndex + 1;
            int totalQuestions = questions.size();
            mQuestionNumber.setText(questionNum + "/" + totalQuestions);
            mQuestionText.setText(question.getQuestionText());

            // If no options are selected yet for this question, then initialize them...
            if (!selectedOptionsByQuestion.containsKey(question.getId())) {
                // The stored list is the one the adapter edits, and the containsKey check keeps a
                // revisit from replacing it and losing earlier choices.
                selectedOptionsByQuestion.put(question.getId(), question.getaPIassessmentOptions());
            }

            // A new adapter per display picks up this question's cached list and makes the list
            // view redraw from the stored selections.
            OptionsAdapter optionsAdapter = new OptionsAdapter(question.getId());
            mListOptions.setAdapter(optionsAdapter);
            mProgressBar.setVisibility(View.GONE);

            // Four cases set the end flags, arrow icons and submit visibility: a single question
            // makes both ends true and shows submit; otherwise index 0 disables back, the last
            // index disables next and shows submit, and a middle index enables both arrows and
            // hides submit. With 5 questions at index 4, back is enabled, next disabled and submit
            // visible.
            if (questions.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if (currentIndex == questions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Adapter over one question's cached option list, drawing each option as a radio button for
     * single-selection questions or a checkbox otherwise, and writing taps back into the options'
     * selected flags.
     */
    private class OptionsAdapter extends BaseAdapter {
        List options;
        private LayoutInflater inflater;

        /**
         * Looks the list up by question id, so it must be built after showCurrentQuestion has
         * stored that entry.
         */
        public OptionsAdapter(int questionId) {
            this.options = (List) selectedOptionsByQuestion.get(questionId);
            this.inflater = (LayoutInflater) AdaptiveAssessmentActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        /**
         * Binds one option row: reuses the holder tagged on a recycled view or inflates a new row,
         * shows the widget matching the question's option type, mirrors the option's selected flag
         * into both widgets and attaches click handlers for this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is made on each call but replaced by the tagged one when a view is
            // recycled, so it is kept only for freshly inflated rows.
            ViewHolder viewHolder = new ViewHolder();
            View view = convertView;

            if (view == null) {
                convertView = viewHolder.getView(inflater, parent);
                view = convertView;
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The option type comes from the question currently displayed, which matches this
            // adapter because showCurrentQuestion sets a new adapter each time prev or next
            // changes currentIndex.
            ModelAdaptiveQuestion question = (ModelAdaptiveQuestion) questions.get(currentIndex);
            ModelAdaptiveOption option = (ModelAdaptiveOption) options.get(position);
            AppCompatCheckBox checkBox;
            AppCompatRadioButton radioButton;

            // Set option text depending on the OptionType from the Question
            if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                // Compared ignoring case, so "singleselection" also gets radio buttons; any other
                // value falls back to checkboxes.
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.radioButton.setVisibility(View.VISIBLE);
                viewHolder.radioButton.setText(option.getOptionText());
                checkBox = viewHolder.checkBox;
                radioButton = viewHolder.radioButton;
            } else {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.radioButton.setVisibility(View.GONE);
                final AppCompatCheckBox checkBox2 = viewHolder.checkBox;
                viewHolder.checkBox.setText(option.getOptionText());
                checkBox = checkBox2;
                radioButton = viewHolder.radioButton;
            }

            // Both widgets get the same checked state, so the hidden one also matches the model if
            // a recycled row later switches type.
            if (option.isSelected()) {
                checkBox.setChecked(true);
                radioButton.setChecked(true);
            } else {
                checkBox.setChecked(false);
                radioButton.setChecked(false);
            }

            // Handlers are attached on every bind because a recycled row may now stand for a
            // different position; each one edits the model and then redraws, so the widget's own
            // toggle is overwritten by the stored flag.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelAdaptiveOption option = (ModelAdaptiveOption) OptionsAdapter.this.options.get(position);

                    // Depending on the OptionType from the Question...
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) // Only one option can be selected at a time
                    {
                        // Loop through the list of options in the question and
                        // only allow the index that was clicked on to be checked,
                        // everything else must be unchecked
                        for (int i = 0; i < options.size(); i++) {
                            ModelAdaptiveOption currentOption = (ModelAdaptiveOption) options.get(i);

                            // Single selection: after the loop exactly the tapped index is
                            // selected; with four options and a tap on index 2 the flags read
                            // false, false, true, false, and tapping an already chosen option
                            // keeps it chosen.
                            if (i == position) {
                                currentOption.setSelected(true);
                            } else {
                                currentOption.setSelected(false);
                            }

                            // Removing and re-inserting the same object at index i leaves the
                            // list's order and size unchanged.
                            options.remove(i);
                            options.add(i, currentOption);
                        }
                    } else // Multiple options can be selected at the same time
                    {
                        // Just check or uncheck the current option...
                        if (option.isSelected()) {
                            // Multiple selection toggles just the tapped option; the other options
                            // keep their flags.
                            option.setSelected(false);
                        } else {
                            option.setSelected(true);
                        }

                        options.remove(position);
                        options.add(position, option);
                    }

                    // Redrawing rebinds every row from the flags, which also unchecks the
                    // previously chosen radio button in single mode.
                    notifyDataSetChanged();
                }
            });

            // Same handling as the radio button; in single-selection mode the checkbox is hidden,
            // so in practice taps come here for multiple-selection questions.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelAdaptiveOption option = (ModelAdaptiveOption) OptionsAdapter.this.options.get(position);

                    // Depending on the OptionType from the Question...
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) // Only one option can be selected at a time
                    {
                        // Loop through the list of options in the question and
                        // only allow the index that was clicked on to be checked,
                        // everything else must be unchecked
                        for (int i = 0; i < options.size(); i++) {
                            ModelAdaptiveOption currentOption = (ModelAdaptiveOption) options.get(i);

                            if (i == position) {
                                currentOption.setSelected(true);
                            } else {
                                currentOption.setSelected(false);
                            }

                            options.remove(i);
                            options.add(i, currentOption);
                        }
                    } else // Multiple options can be selected at the same time
                    {
                        // Just check or uncheck the current option...
                        if (option.isSelected()) {
                            option.setSelected(false);
                        } else {
                            option.setSelected(true);
                        }

                        options.remove(position);
                        options.add(position, option);
                    }

                    notifyDataSetChanged();
                }
            });

            return view;
        }

        /**
         * Holds the two option widgets of one inflated row and sets itself as the view's tag so
         * recycled rows can find them again.
         */
        private class ViewHolder {
            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
            private CardView cardContainer;

            public ViewHolder() {

            }

            public View getView(LayoutInflater inflater, ViewGroup parent) {
                // Inflated without attaching to the parent, since the list view adds the returned
                // row itself.
                View view = inflater.inflate(R.layout.item_options, parent, false);

                this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkOption);
                this.radioButton = (AppCompatRadioButton) view.findViewById(R.id.radioOption);
                this.cardContainer = (CardView) view.findViewById(R.id.cardContainer);

                view.setTag(this);
                return view;
            }
        }
    }

    /**
     * Builds one submission entry per fetched question in list order and posts them; opened
     * questions carry their id, option type, course and module ids plus the ids of selected
     * options, while unopened ones are sent as empty entries. For three questions where only the
     * first two were opened and option 12 was picked on the first, the entries are the first id
     * with [12], the second id with [] and an empty entry.
     */
    private void submitAssessment() {
        try {
            ModelSubmitAdaptiveAssessment<ModelSubmitAdaptiveOption> assessment = new ModelSubmitAdaptiveAssessment<>();
            List<ModelSubmitAdaptiveOption> submitAdaptiveOptions = new ArrayList<>();

            for (int i = 0; i < questions.size(); i++)
            {
                ModelAdaptiveQuestion currentQuestion = (ModelAdaptiveQuestion) questions.get(i);
                ModelSubmitAdaptiveOption submitAdaptiveOption = new ModelSubmitAdaptiveOption();
                // Questions that were never shown have no stored options and are sent without answers
                if (selectedOptionsByQuestion.containsKey(currentQuestion.getId())) {
                    submitAdaptiveOption.setReferenceQuestionID(currentQuestion.getId());
                    submitAdaptiveOption.setOptionType(currentQuestion.getOptionType());
                    submitAdaptiveOption.setCourseId(currentQuestion.getCourseId());
                    submitAdaptiveOption.setModuleId(currentQuestion.getModuleId());

                    List<ModelAdaptiveOption> options = (List<ModelAdaptiveOption>) selectedOptionsByQuestion.get(currentQuestion.getId());
                    List<Integer> optionAnswerId = new ArrayList<>();

                    // Ids are collected in option order, so an empty list means the question was
                    // opened but left unanswered.
                    for (int j = 0; j < options.size(); j++) {
                        ModelAdaptiveOption option = options.get(j);
                        if (option.isSelected()) {
                            optionAnswerId.add(option.getAssessmentOptionID());
                        }
                    }
                    submitAdaptiveOption.setOptionAnswerId(optionAnswerId);
                }
                submitAdaptiveOptions.add(submitAdaptiveOption);
            }
            assessment.setaPIPostQuestionDetails(submitAdaptiveOptions);
            AppLogger.log("adaptive submit", "exxex");

            postAssessment(assessment);
        } catch (Exception e) {
            // Any exception while building, such as questions still being null, is printed and
            // nothing is posted.
            e.printStackTrace();
        }

    }


    /**
     * Sets up the screen, reads launch extras, prepares the API client and auth header, then shows
     * the start warning; questions are fetched only after the user accepts it, and the navigation
     * and submit buttons are wired here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adaptive_assessment);
        ButterKnife.bind(this);

        // If we need to secure the screen against screenshots and display capture, then...
        if (AppConfig.screenCaptureBlocked) {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the app
            // config asks for it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The activity expects an extras bundle; each individual key is optional and falls back to
        // "0", 0 or false.
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigId = getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            assessmentConfigId = "0";
        }
        if (getIntent().getExtras().containsKey("courseID")) {
            courseId = getIntent().getExtras().getString("courseID");
        } else {
            courseId = "0";
        }
        if (getIntent().getExtras().containsKey("moduleID")) {
            moduleId = getIntent().getExtras().getString("moduleID");
        } else {
            moduleId = "0";
        }
        if (getIntent().getExtras().containsKey("attempts")) {
            attempts = getIntent().getExtras().getInt("attempts");
        } else {
            attempts = 0;
        }
        if (getIntent().getExtras().containsKey("duration")) {
            duration = getIntent().getExtras().getInt("duration");
        } else {
            duration = 0;
        }

        // Clears the shared running flag so the first onResume registers the countdown receiver
        // instead of taking the time-exhausted path.
        AppService.running = false;
        // Each flag is true only when the key is present and its boolean value is true.
        preAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment");
        contentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment");
        adaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");

        // Built before the warning dialog so loadQuestions and postAssessment can use it; the auth
        // line needs a logged-in session in UserSession.
        apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        ModelAlertDialog model = new ModelAlertDialog();
        model.setSuccess(true);
        model.setInfo(true);
        model.setAlertTitle(getResources().getString(R.string.warningTitle));
        model.setAlertMsg(getResources().getString(R.string.assessment_warning));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(true);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.ok));
        model.setTextNegativeBtn(getResources().getString(R.string.cancel));

        // Start warning: OK checks connectivity and then loads the questions, Cancel finishes the
        // activity.
        final CustomAlertDialog warningDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, model);
        warningDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        warningDialog.setCancelable(true);
        warningDialog.setCanceledOnTouchOutside(true);
        warningDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                warningDialog.dismiss();

                //First check for internet connectivity:
                if (NetworkUtils.isOnline(AdaptiveAssessmentActivity.this)) {

                    loadQuestions();

                } else {
                    // Offline at start: an info dialog whose OK leaves through
                    // NavigationHelper.exit without loading anything.
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(false);
                    model.setInfo(false);
                    model.setAlertTitle(getResources().getString(R.string.noConnection));
                    model.setAlertMsg(getResources().getString(R.string.noInternet));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(false);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog confirmDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, model);
                    confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    confirmDialog.setCancelable(true);
                    confirmDialog.setCanceledOnTouchOutside(true);
                    confirmDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            confirmDialog.dismiss();
                            NavigationHelper.exit(AdaptiveAssessmentActivity.this);
                        }
                    });

                    confirmDialog.show();
                }

            }
        });

        warningDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                warningDialog.dismiss();
                // Records that the user declined the warning before the activity finishes.
                exitedByUser = true;
                finish();
            }

        });

        warningDialog.show();

        // Previous button clicked
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show the previous question
                if (!isFirstQuestion) {
                    // The isFirstQuestion guard keeps the index from going below 0.
                    currentIndex--;
                    showCurrentQuestion();
                }
            }
        });
        // Next button clicked
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show the next question
                if (!isLastQuestion) {
                    // The isLastQuestion guard keeps the index from passing the last question.
                    currentIndex++;
                    showCurrentQuestion();
                }
            }
        });
        // Submit button clicked
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigned in either branch so the single show call below covers both dialogs.
                final CustomAlertDialog confirmDialog;
                //First check for internet connectivity:
                if (NetworkUtils.isOnline(AdaptiveAssessmentActivity.this)) {
                    // Online: a yes/no confirmation whose yes builds and posts the answers.
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(true);
                    model.setInfo(true);
                    model.setAlertTitle("");
                    model.setAlertMsg(getResources().getString(R.string.submitAssessmentAlert));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(true);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.yes));
                    model.setTextNegativeBtn(getResources().getString(R.string.no));

                    confirmDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, model);
                    confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    confirmDialog.setCancelable(true);
                    confirmDialog.setCanceledOnTouchOutside(true);

                    final CustomAlertDialog dialogRef = confirmDialog;

                    confirmDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            dialogRef.dismiss();

                            submitAssessment();
                        }
                    });
                    confirmDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            dialogRef.dismiss();
                        }
                    });
                } else {
                    // Offline: a plain notice with only OK; nothing is submitted.
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(false);
                    model.setInfo(false);
                    model.setAlertTitle(getResources().getString(R.string.noConnection));
                    model.setAlertMsg(getResources().getString(R.string.noInternet));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(false);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));

                    confirmDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, model);
                    confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    confirmDialog.setCancelable(true);
                    confirmDialog.setCanceledOnTouchOutside(true);

                    final CustomAlertDialog dialogRef = confirmDialog;

                    confirmDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            dialogRef.dismiss();
                        }
                    });

                }
                confirmDialog.show();
            }
        });
    }

    //=========================== Handle Timer Progress ==========================================
    private void handleCountdown(Intent intent) {
        // Turns countdown broadcasts into screen updates: a finish broadcast ends the timer and,
        // outside adaptive learning, submits the answers; any other broadcast carries the
        // remaining milliseconds, shown as hours, minutes and seconds. Broadcasts without extras
        // are ignored.
        if (intent.getExtras() != null) {
            // Presence of the key alone signals the end; its value is not read.
            if (intent.hasExtra("isFinished")) {
                Toast toast = Toast.makeText(AdaptiveAssessmentActivity.this, AdaptiveAssessmentActivity.this.getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                timerActive = false;
                timerTicking = false;

                // In adaptive learning mode the toast appears but the answers stay unsent until
                // the user submits them.
                if (!adaptiveLearning) {
                    submitAssessment();
                }
            } else {
                // Hours are the full count while minutes and seconds wrap at 60, so 3,725,000 ms
                // formats as 01:02:05; a missing countdown value reads as 0 and shows 00:00:00.
                long milliseconds = intent.getLongExtra("countdown", 0);

                // Calculate time remaining
                String p = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(milliseconds), //Hours
                        TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1), //Minutes
                        TimeUnit.MILLISECONDS.toSeconds(milliseconds) % TimeUnit.MINUTES.toSeconds(1) //Seconds
                );

                //Timer Text View
                mQuestionTime.setText(p);

                timerActive = true;
                timerTicking = true;
            }
        }
    }

    // Stop the countdown service
    @Override
    public void onDestroy() {
        try {
            // Stops the countdown service along with the screen; any exception is ignored so
            // super.onDestroy still runs.
            Intent serviceIntent = new Intent(this, CountdownService.class);
            stopService(serviceIntent);
        }
        catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stop listening for updates received from the service through a Broadcast Receiver
        try {
            // onPause and onStop both unregister, and unregistering a receiver that is not
            // registered throws IllegalArgumentException, which this catch absorbs.
            unregisterReceiver(countdownReceiver);
        }
        catch(Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the shared running flag is clear the receiver is registered for the app's countdown
        // action; when it is set, the time is treated as exhausted just as on a finish broadcast.
        if (!AppService.running) {
            //Register the Broadcast Receiver and pass it the filter below
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registered as not exported, so broadcasts sent by other apps are not delivered
                // to it.
                registerReceiver(countdownReceiver, new IntentFilter("com.zennenor.compasslearningacademy.countdown_br"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(countdownReceiver, new IntentFilter("com.zennenor.compasslearningacademy.countdown_br"));
            }
        } else {
            Toast toast = Toast.makeText(AdaptiveAssessmentActivity.this, AdaptiveAssessmentActivity.this.getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            timerActive = false;
            timerTicking = false;

            if (!adaptiveLearning) {
                submitAssessment();
            }
        }
    }

    @Override
    public void onStop() {
        // Stop listening for updates received from the service through a Broadcast Receiver
        try {
            // Usually runs after onPause has already unregistered, so the resulting exception is
            // swallowed by the catch.
            unregisterReceiver(countdownReceiver);
        }
        catch(Exception ignored) {
        }
        super.onStop();
    }
}
