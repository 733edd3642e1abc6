package com.zennenor.compasslearningacademy.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAdaptiveOption;
import com.zennenor.compasslearningacademy.model.ModelAdaptiveQuestion;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAssessmentQuestions;
import com.zennenor.compasslearningacademy.model.ModelOptions;
import com.zennenor.compasslearningacademy.model.ModelPostAssessmentResponse;
import com.zennenor.compasslearningacademy.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitAdaptiveOption;
import com.zennenor.compasslearningacademy.model.ModelSubmitAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitAssessmentOptions;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.AssessmentIndexAdapter;
import adapter.QuestionIndexAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import navigation.NavigationHelper;
import app.network.ApiClient;
import app.network.AppService;
import app.network.CountdownService;
import app.network.NetworkUtils;
import path.PathUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below are the state shared by the loaders, the show methods, the option adapters, the
 * text watcher and the submit methods. currentIndex selects the entry of assessmentQuestions or
 * adaptiveQuestions that the show methods draw and that the option adapters read their option type
 * from, so anything that changes it must redraw through a show method.
 */
public class AssessmentActivity extends ActivityBase {
    /**
     * Holds the options of the current question; each show method installs a fresh adapter here
     * and hides the list for subjective questions.
     */
    @BindView(R.id.list_options)
    ListView mListOptions;
    /**
     * Bound to button_wide_return but used as the submit button: it is visible only on the last
     * question or when there is a single question, and onBackPressed clicks it programmatically to
     * reach the same confirmation dialog.
     */
    @BindView(R.id.button_wide_return)
    AppCompatButton mButtonSubmit;
    /**
     * At the last question only the icon changes to a disabled drawable; the click still reaches
     * showNextQuestion, which does nothing while atLastQuestion is true.
     */
    @BindView(R.id.button_next)
    AppCompatImageView mButtonNext;
    /**
     * At the first question only the icon changes; showPreviousQuestion does nothing while
     * isFirstQuestion is true.
     */
    @BindView(R.id.button_prev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.question_text)
    AppCompatTextView mQuestionText;
    @BindView(R.id.question_number)
    AppCompatTextView mQuestionNumber;
    /**
     * Shows the remaining time as HH:MM:SS, updated from countdown broadcasts in
     * handleCountdownIntent.
     */
    @BindView(R.id.question_time)
    AppCompatTextView mQuestionTime;
    /**
     * Shown while an answer submission is in flight; hidden when the adaptive load ends, when a
     * question is drawn, and when a submission response or failure arrives.
     */
    @BindView(R.id.question_progressBar)
    ProgressBar mProgressBar;
    /**
     * Play button for TextAudio and TextVideo questions; its click opens an audio or a video
     * viewer depending on isAudioContent.
     */
    @BindView(R.id.img_play_audio_vedio)
    AppCompatImageView mImgPlayAudioVideo;
    /**
     * Thumbnail view for TextVideo questions, filled by Glide with a placeholder on load or error.
     */
    @BindView(R.id.video_question_view)
    AppCompatImageView mVideoQuestionView;
    /**
     * Horizontal question index strip; previous and next scroll it to currentIndex, and the
     * refresh receiver redraws whichever index adapter it holds.
     */
    @BindView(R.id.rvIndex)
    RecyclerView my_recycler_view;
    /**
     * Container for question media; hidden for objective, subjective and plain-text questions.
     */
    @BindView(R.id.rlMediaContent)
    RelativeLayout mLayoutMediaContent;
    /**
     * Shows the 1-based number as "Q." plus currentIndex + 1, so index 0 shows "Q.1".
     */
    @BindView(R.id.question_no)
    AppCompatTextView questionNo;
    /**
     * Shows a label for the kind of question, taken from string resources.
     */
    @BindView(R.id.question_content_type)
    AppCompatTextView questionContentType;
    @BindView(R.id.play_video)
    AppCompatImageView video_play;
    /**
     * Shows the image for Image and ImageText questions, or an audio icon for TextAudio ones; a
     * click opens OpenMediaActivity as an image.
     */
    @BindView(R.id.question_image)
    AppCompatImageView imageQuestion;
    /**
     * Answer box for subjective questions; its tag holds the id of the subjective question on
     * screen, which the text watcher reads as the key for subjectiveAnswers.
     */
    @BindView(R.id.subjective_assessment)
    AppCompatEditText subjectiveAssessment;
    /**
     * Shows the typed length as "n/500".
     */
    @BindView(R.id.subjectivecount_assessment)
    AppCompatTextView subjectivecountassessment;
    /**
     * Static, so every instance of this activity shares the value; showNextQuestion uses it to
     * stop at the end of the list.
     */
    public static boolean atLastQuestion;
    /**
     * Set true by each countdown tick and false once time is up, in handleCountdownIntent and
     * onResume.
     */
    boolean timerActive = true;
    boolean timerTicking = false;
    /**
     * Retrofit interface built in onCreate; every question load and submission goes through it.
     */
    private APIInterface apiService;
    /**
     * Built in onCreate as token type, a space, and the access token from
     * UserSession.loginResponse.
     */
    private String authHeader;
    /**
     * Raw lists taken from the response bodies: assessmentQuestions holds ModelAssessmentQuestions
     * and adaptiveQuestions holds ModelAdaptiveQuestion; each stays null until its loader receives
     * a body.
     */
    private List assessmentQuestions, adaptiveQuestions;
    /**
     * The question drawn last; navigation clears its active flag before another question is shown,
     * so the index strip marks one question at a time.
     */
    ModelAssessmentQuestions currentAssessmentQuestion;
    ModelAdaptiveQuestion currentAdaptiveQuestion;
    private AssessmentIndexAdapter assessmentAdapter;
    private QuestionIndexAdapter adaptiveAdapter;
    /**
     * The ids are kept as strings from the intent extras (default "0") and parsed to int only when
     * a submission is built.
     */
    private String assessmentConfigId;
    private String courseId;
    private String moduleId;
    private String courseTitle;
    private String moduleTitle;
    /**
     * attempts is passed to the result screen minus one; durationMinutes is multiplied by 60000 to
     * give the countdown in milliseconds.
     */
    private int attempts, newAttempts, durationMinutes;
    /**
     * Set by the back key so the submit dialog shows the leave message instead of the submit
     * message; Cancel resets it.
     */
    private boolean backPressed;
    private boolean preAssessment;
    private boolean contentAssessment;
    /**
     * Chooses the adaptive path (loader, show methods, adapter and submit) over the regular one
     * everywhere it is tested.
     */
    private boolean adaptiveLearning;
    /**
     * Id of the most recent subjective question shown; it becomes the answer box's tag.
     */
    private int currentQuestionId = 0;

    /**
     * Question id to that question's option list, added the first time the question is drawn. The
     * option adapter flips selected flags on these same list entries and submitAssessmentAnswers
     * reads them back, so selections survive moving between questions. A question never shown has
     * no entry and is sent with an empty selection.
     */
    private HashMap objectiveOptions = new HashMap(); // QuestionId -- Options
    /**
     * Same role as objectiveOptions for adaptive questions, read by AdaptiveOptionAdapter and
     * submitAdaptiveAnswers.
     */
    private HashMap adaptiveOptions = new HashMap(); // QuestionId -- Options
    /**
     * 0-based position in whichever question list is active; the index strip position, the "Q."
     * label and the mQuestionText tag all derive from it.
     */
    private int currentIndex = 0;
    /**
     * Recomputed by each show method; true at index 0 or when there is one question, and blocks
     * showPreviousQuestion.
     */
    private boolean isFirstQuestion = false;
    ModelSubmitAssessmentOptions submitOptions;
    private ArrayList itemList;
    /**
     * Set when the user declines the opening warning, just before the activity finishes.
     */
    private boolean exitConfirmed = false;
    /**
     * Raw content path of the question on screen; the play-button click writes back a copy without
     * its leading "/".
     */
    private String currentContentPath = "";
    /**
     * Set true by TextAudio questions and false by TextVideo ones; other content types leave the
     * previous value in place.
     */
    private boolean isAudioContent = false;
    /**
     * Question id to typed text; written by the answer box's watcher and used by the show methods
     * to restore text when a subjective question is shown again.
     */
    private HashMap subjectiveAnswers = new HashMap();// QuestionId -- Answer
    /**
     * Read from the intent; on the regular path it picks the section string sent with the
     * submission and is stored with the saved draft.
     */
    private boolean evaluationBySme = false;
    /**
     * Starts true and is cleared by the regular loader when any question's section equals the
     * objective string; only the adaptive result intent carries it.
     */
    private boolean allSubjective = true;

    /**
     * Guards the start of AssessmentResultActivity so a second response cannot open it again;
     * onDestroy also sets it before its own submission, so the response to that submission opens
     * no result screen.
     */
    public boolean resultSubmitted = false;

    // Create a Map to track if options are selected for each question
    private LinkedHashMap questionStatusMap = new LinkedHashMap();

    /**
     * Registered in onResume only while AppService.running is false, and unregistered in
     * onPause.
     */
    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        // Broadcasts on the countdown action land here; handleCountdownIntent tells a finish (an
        // isFinished extra) from a tick carrying the remaining milliseconds.
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug("AssessmentActivity", "Service Running");
            handleCountdownIntent(intent);
        }
    };

    // Refreshes the question index when the active question changes
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Registered in onCreate for the "ass_que_index_refresh" action that the show and
        // navigation methods send within this package; it redraws the index strip so its markers
        // match the active and answered flags on the question models.
        @Override
        public void onReceive(Context context, Intent intent) {
            // An exception from either adapter is printed and dropped, so a failed redraw does not
            // stop the receiver.
            try {
                if (assessmentAdapter != null) {
                    assessmentAdapter.notifyDataSetChanged();
                }
                if (adaptiveAdapter != null) {
                    adaptiveAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Fetches the adaptive questions for courseId only. On a non-null body it numbers them,
     * installs the index adapter, draws the question at currentIndex (0 at first), wires index
     * clicks and starts the countdown. A null body, such as from an error status, leaves the
     * screen empty with no timer, and a failure only hides the spinner.
     */
    private void loadAdaptiveQuestions() {
        Call<List<ModelAdaptiveQuestion>> call = apiService.getAdaptiveQuestion(authHeader, courseId);
        call.enqueue(new Callback<List<ModelAdaptiveQuestion>>() {
            @Override
            public void onResponse(Call<List<ModelAdaptiveQuestion>> call, @NonNull Response<List<ModelAdaptiveQuestion>> response) {
                // Hidden before the body is checked, so the spinner also goes away when the body
                // is null.
                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    adaptiveQuestions = response.body();
                    // Numbers run from 1 in list order; a three-question body is numbered 1, 2 and
                    // 3, matching the "Q." label (index 0 shows "Q.1").
                    int i = 0;
                    for (ModelAdaptiveQuestion modelAdaptiveQuestion : (List<ModelAdaptiveQuestion>) adaptiveQuestions) {
                        i++;
                        modelAdaptiveQuestion.setQuestionIndex(i);
                    }
                    adaptiveAdapter = new QuestionIndexAdapter(AssessmentActivity.this, adaptiveQuestions);
                    my_recycler_view.setAdapter(adaptiveAdapter);
                    //show question
                    showAdaptiveQuestion();

                    //handle click
                    adaptiveAdapter.setOnItemClickListener(new QuestionIndexAdapter.OnQuestionClickListener() {
                        @Override
                        public void onItemClick(ModelAdaptiveQuestion item, int position, View view) {
                            // Clears the old question's active flag first; showAdaptiveQuestionAt
                            // then marks the tapped one, so only one entry in the strip is active.
                            currentAdaptiveQuestion.setActiveQuestion(false);
                            showAdaptiveQuestionAt(position);
                        }
                    });

                    // onResume treats a true value here as time already up and submits at once, so
                    // it is reset before the timer starts.
                    AppService.running = false;
                    Intent intent = new Intent(AssessmentActivity.this, CountdownService.class);
                    // The duration goes as an int in milliseconds; for 45 minutes that is 45 ×
                    // 60000 = 2,700,000.
                    intent.putExtra("timeInMillis", durationMinutes * 60000);
                    // The adaptive path starts the service with startService on every API level,
                    // unlike the regular loader.
                    startService(intent);
                }
            }

            @Override
            public void onFailure(Call<List<ModelAdaptiveQuestion>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches the regular questions for the course, module and configuration id together with the
     * three mode flags. Body handling sits inside a try, so any exception while numbering, drawing
     * or starting the timer shows the same toast as a network failure. A null body leaves the
     * screen empty and starts no timer.
     */
    private void loadAssessmentQuestions(String assessmentConfigId) {
        Call<List<ModelAssessmentQuestions>> call = apiService.getAssessmentQuestions(authHeader, courseId, moduleId, assessmentConfigId, preAssessment, contentAssessment, adaptiveLearning);
        call.enqueue(new Callback<List<ModelAssessmentQuestions>>() {
            @Override
            public void onResponse(Call<List<ModelAssessmentQuestions>> call, @NonNull Response<List<ModelAssessmentQuestions>> response) {
                try {
                    if (response.body() != null) {
                        // The body list itself is kept; the option lists inside its questions are
                        // the ones later stored in objectiveOptions.
                        assessmentQuestions = response.body();
                        int i = 0;
                        for (ModelAssessmentQuestions modelAssessmentQuestions : (List<ModelAssessmentQuestions>) assessmentQuestions) {
                            i++;
                            modelAssessmentQuestions.setQuestionIndex(i);
                        }
                        assessmentAdapter = new AssessmentIndexAdapter(AssessmentActivity.this, assessmentQuestions);
                        my_recycler_view.setAdapter(assessmentAdapter);
                        //show question
                        showAssessmentQuestion();

                        assessmentAdapter.setListener(new AssessmentIndexAdapter.OnIndexClickListener() {
                            @Override
                            public void onIndexClick(ModelAssessmentQuestions item, int position, View view) {
                                // Clears the old active flag before showAssessmentQuestionAt marks
                                // the tapped question.
                                currentAssessmentQuestion.setActiveQuestion(false);
                                showAssessmentQuestionAt(position);
                            }
                        });
                        // Reset before the timer starts because onResume treats a true value as
                        // time already up.
                        AppService.running = false;
                        Intent intent = new Intent(AssessmentActivity.this, CountdownService.class);
                        intent.putExtra("timeInMillis", durationMinutes * 60000);
                        // Any question whose section equals the objective string, ignoring case,
                        // clears allSubjective; a question with a null section makes
                        // equalsIgnoreCase throw, and the catch shows the failure toast before any
                        // timer starts.
                        for (ModelAssessmentQuestions questions : (List<ModelAssessmentQuestions>) assessmentQuestions) {
                            if (questions.getSection().equalsIgnoreCase(getResources().getString(R.string.objective))) {
                                allSubjective = false;
                            }
                        }

                        // From Android 8.0 the timer runs as a foreground service, which the
                        // system requires to call startForeground soon after it starts; older
                        // versions use a plain started service.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Assessment Countdown Timer in foreground service
                            startForegroundService(intent);
                        } else {
                            // Assessment Countdown Timer
                            startService(intent);
                        }

                    }
                } catch (Exception ex) {
                    // The same message as onFailure is shown, so a bad body and a network error
                    // look the same to the user.
                    Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.msg_unabletogetAssementQue), Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelAssessmentQuestions>> call, Throwable t) {
                Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.msg_unabletogetAssementQue), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Called by the opening warning's Cancel button. finish() then leads to onDestroy, which still
     * submits whatever answers exist, because resultSubmitted is false at that point.
     */
    private void dismissAndExit(CustomAlertDialog alertDialog) {
        //Close the Assessment View
        alertDialog.dismiss();
        exitConfirmed = true;
        finish();
    }

    /**
     * Moves back one question unless isFirstQuestion is set. The index drops, the strip scrolls,
     * the old question loses its active flag, the new one is drawn and the strip is told to
     * redraw. The view argument is not read.
     */
    private void showPreviousQuestion(View view) {
        try {
            if (!isFirstQuestion) {
                currentIndex--;
                // The strip scrolls to the new index before the question is drawn; the scroll is
                // animated, so it can finish after the redraw.
                my_recycler_view.smoothScrollToPosition(currentIndex);
                Intent i;
                if (adaptiveLearning) {
                    currentAdaptiveQuestion.setActiveQuestion(false);
                    showAdaptiveQuestion();
                    i = new Intent("ass_que_index_refresh");
                    i.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(i);
                } else {
                    currentAssessmentQuestion.setActiveQuestion(false);
                    showAssessmentQuestion();
                    i = new Intent("ass_que_index_refresh");
                    i.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(i);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Moves forward one question unless atLastQuestion is set, in the same order as
     * showPreviousQuestion; the show method then recomputes both end flags for the new index.
     */
    private void showNextQuestion(View view) {
        try {
            if (!atLastQuestion) {
                currentIndex++;
                my_recycler_view.smoothScrollToPosition(currentIndex);
                Intent i;
                if (adaptiveLearning) {
                    currentAdaptiveQuestion.setActiveQuestion(false);
                    showAdaptiveQuestion();
                    i = new Intent("ass_que_index_refresh");
                    i.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(i);
                } else {
                    currentAssessmentQuestion.setActiveQuestion(false);
                    showAssessmentQuestion();
                    i = new Intent("ass_que_index_refresh");
                    i.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(i);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Posts the adaptive answers. A response with a body clears the saved draft and, on the first
     * such response only, opens the result screen with the returned marks and this screen's
     * context, then finishes. A response without a body, a network failure or an exception before
     * enqueue shows the error dialog.
     */
    private void submitAdaptiveAssessment(ModelSubmitAdaptiveAssessment postAssessment) {

        try {
            mProgressBar.setVisibility(View.VISIBLE);
            Call<ModelPostAssessmentResponse> call = apiService.postAdaptiveQuestionOption(authHeader, postAssessment);

            call.enqueue(new Callback<ModelPostAssessmentResponse>() {
                @Override
                public void onResponse(Call<ModelPostAssessmentResponse> call, @NonNull Response<ModelPostAssessmentResponse> response) {
                    // Hidden before the body check so it also goes away on a response without a
                    // body.
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        //delete the data for same assessment we saved in sharedpreference when trying to  submit first time
                        SharedPreferences preferences = getSharedPreferences("AdaptiveAssessmentPref", MODE_PRIVATE);
                        // The draft under "submitAssessmentData" is overwritten with an empty
                        // string rather than removed. apply() queues the write and commit() then
                        // writes synchronously; both store the same value.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("submitAssessmentData", "");
                        editor.apply();
                        editor.commit();

                        ModelPostAssessmentResponse modelPostAssessmentResponse = response.body();
                        // A later response, such as one to the submission started by onDestroy,
                        // finds the flag set and opens no second result screen.
                        if (!resultSubmitted) {
                            resultSubmitted = true;
                            Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);
                            intent.putExtra("assessmentResult", modelPostAssessmentResponse.getAssessmentResult());
                            intent.putExtra("postAssessmentStatus", modelPostAssessmentResponse.getPostAssessmentStatus());
                            intent.putExtra("marksObtained", modelPostAssessmentResponse.getMarksObtained());
                            intent.putExtra("totalMarks", modelPostAssessmentResponse.getTotalMarks());
                            // The result screen gets one less than the attempts extra this screen
                            // received; 3 becomes 2.
                            intent.putExtra("attempts", attempts - 1);
                            intent.putExtra("IsAdaptive", true);
                            intent.putExtra("courseID", courseId);
                            intent.putExtra("ModuleID", moduleId);
                            intent.putExtra("courseTitle", courseTitle);
                            intent.putExtra("moduleTitle", moduleTitle);
                            AppLogger.debug("TAG", "Passed Started CourseName--> " + courseTitle + "\n Passed Started Module Name--> " + moduleTitle);
                            intent.putExtra("assessmentConfigurationID", assessmentConfigId);
                            intent.putExtra("IsPreAssessment", preAssessment);
                            // allSubjective is cleared only by the regular loader, so on this path
                            // it keeps its initial true.
                            intent.putExtra("isAllSubjectiveQuestions", allSubjective);
                            intent.putExtra("IsContentAssessment", contentAssessment);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        try {
                            // The dialog's OK finishes this activity; resultSubmitted is still
                            // false then, so onDestroy sends the answers once more.
                            showSubmitErrorDialog();
                        } catch (Exception ex) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        showSubmitErrorDialog();
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception e) {
            // Reached if building or enqueueing the call throws.
            showSubmitErrorDialog();
        }
    }

    /**
     * Posts the regular answers. The section set here replaces the empty one from
     * submitAssessmentAnswers: false evaluationBySme sends the objective string and true sends the
     * subjective string. A response with a body clears the saved draft, resets the saved SME flag
     * to false and, on the first such response, opens the result screen and finishes. Other
     * outcomes show the error dialog.
     */
    private void submitAssessment(ModelSubmitAssessment postAssessment) {
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            postAssessment.setSection(!evaluationBySme ? getResources().getString(R.string.objective) : getResources().getString(R.string.subjective));
            postAssessment.setEvaluationBySME(evaluationBySme);

            Call<ModelPostAssessmentResponse> call = apiService.postAssessmentQuestion(authHeader, postAssessment);

            call.enqueue(new Callback<ModelPostAssessmentResponse>() {
                @Override
                public void onResponse(Call<ModelPostAssessmentResponse> call, @NonNull Response<ModelPostAssessmentResponse> response) {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        //delete the data for same assessment we saved in sharedpreference when trying to  submit first time
                        SharedPreferences preferences = getSharedPreferences("AssessmentPref", MODE_PRIVATE);
                        // Clears both keys written by submitAssessmentAnswers so a stale draft is
                        // not kept after the server has answered.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("submitAssessmentData", "");
                        editor.putBoolean("isEvaluationBySME", false);
                        editor.apply();
                        editor.commit();

                        ModelPostAssessmentResponse modelPostAssessmentResponse = response.body();
                        // Ensures at most one result screen per instance, whichever submission
                        // answers first.
                        if (!resultSubmitted) {
                            resultSubmitted = true;
                            Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);
                            intent.putExtra("assessmentResult", modelPostAssessmentResponse.getAssessmentResult());
                            intent.putExtra("postAssessmentStatus", modelPostAssessmentResponse.getPostAssessmentStatus());
                            intent.putExtra("marksObtained", modelPostAssessmentResponse.getMarksObtained());
                            intent.putExtra("totalMarks", modelPostAssessmentResponse.getTotalMarks());
                            intent.putExtra("attempts", attempts - 1);
                            // Unlike the adaptive path, this intent carries isEvaluationBySME and
                            // no isAllSubjectiveQuestions extra.
                            intent.putExtra("IsAdaptive", false);
                            intent.putExtra("courseID", courseId);
                            intent.putExtra("ModuleID", moduleId);
                            intent.putExtra("courseTitle", courseTitle);
                            intent.putExtra("moduleTitle", moduleTitle);
                            AppLogger.debug("TAG", "Passed Started CourseName--> " + courseTitle + "\n Passed Started Module Name--> " + moduleTitle);
                            intent.putExtra("assessmentConfigurationID", assessmentConfigId);
                            intent.putExtra("IsPreAssessment", preAssessment);
                            intent.putExtra("IsContentAssessment", contentAssessment);
                            intent.putExtra("isEvaluationBySME", evaluationBySme);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        try {
                            showSubmitErrorDialog();
                        } catch (Exception ex) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                    // The error dialog is shown before the spinner is hidden; its OK finishes the
                    // activity, and onDestroy then submits again because resultSubmitted is still
                    // false.
                    try {
                        showSubmitErrorDialog();
                    } catch (Exception ex) {

                    }
                    mProgressBar.setVisibility(View.GONE);
                    String message = t.getMessage();
                }
            });

        } catch (Exception e) {
            showSubmitErrorDialog();
        }

    }


    /**
     * Draws adaptiveQuestions[currentIndex]: marks it active and tells the index strip to redraw,
     * derives a fallback media URL, picks a layout by content type, adds its options to
     * adaptiveOptions on first view, installs a fresh AdaptiveOptionAdapter and updates the
     * navigation flags and buttons. Any exception, such as an index beyond an empty list, is
     * logged and leaves the screen as it was.
     */
    private void showAdaptiveQuestion() {
        try {
            currentAdaptiveQuestion = (ModelAdaptiveQuestion) adaptiveQuestions.get(currentIndex);
            // The tag holds the 0-based index; only the objective option adapter reads it back.
            mQuestionText.setTag(currentIndex);
            currentAdaptiveQuestion.setActiveQuestion(true);
            Intent i = new Intent("ass_que_index_refresh");
            i.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(i);

            String questionContent = currentAdaptiveQuestion.getContentType();
            // A question with no content path leaves the derived URL empty.
            currentContentPath = currentAdaptiveQuestion.getContentPath();
            // The URL is derived before the content type is known and is used only when blob
            // storage is enabled for Image, ImageText or TextVideo questions.
            String externalAddress = "", url = "";
            if (currentContentPath != null) {
                String[] fileNameArray = currentContentPath.split("://");
                String protocol = fileNameArray[fileNameArray.length - 1];
                int protocolLength = protocol.length(),
                        pathLength = currentContentPath.length(),
                        endIndex = pathLength - protocolLength;
                String protocolAddress = currentContentPath.substring(0, endIndex);
                if (protocolAddress.matches("https://")) {
                    // split treats contentFolder as a regular expression; the last piece, the part
                    // after its final occurrence, is appended again after contentUrlFallback and
                    // contentFolder.
                    String[] fileName = currentContentPath.split(UserSession.contentFolder);
                    externalAddress = fileName[fileName.length - 1];
                    url = ApiClient.contentUrlFallback + UserSession.contentFolder + externalAddress;
                } else {
                    url = ApiClient.contentUrlFallback + currentContentPath;
                }
            }
            // Branch order: "objective" (a literal here, ignoring case), then the localized
            // subjective string, then Image or ImageText, then TextAudio, then TextVideo, and
            // anything else, including a null type, ends in the plain-text branch.
            if (questionContent == null || !questionContent.equalsIgnoreCase("objective")) {
                if ((questionContent == null || !questionContent.equalsIgnoreCase(getResources().getString(R.string.subjective)))) {
                    if (((questionContent == null || (!questionContent.equalsIgnoreCase("ImageText") && !questionContent.equalsIgnoreCase("Image"))))) {
                        // Audio questions show an audio icon in the image view and the play
                        // button, and set isAudioContent so the play click opens the audio viewer.
                        if ("TextAudio".equalsIgnoreCase(questionContent)) {
                            mLayoutMediaContent.setVisibility(View.VISIBLE);
                            mVideoQuestionView.setVisibility(View.GONE);
                            video_play.setVisibility(View.GONE);
                            subjectiveAssessment.setVisibility(View.GONE);
                            subjectivecountassessment.setVisibility(View.GONE);
                            mListOptions.setVisibility(View.VISIBLE);
                            Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                            imageQuestion.setVisibility(View.VISIBLE);
                            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                            isAudioContent = true;
                            questionContentType.setText(getResources().getString(R.string.listen_audio_and_answer));
                            mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                        } else if ("TextVideo".equalsIgnoreCase(questionContent)) {
                            mLayoutMediaContent.setVisibility(View.VISIBLE);
                            imageQuestion.setVisibility(View.GONE);
                            subjectiveAssessment.setVisibility(View.GONE);
                            subjectivecountassessment.setVisibility(View.GONE);
                            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                            mVideoQuestionView.setVisibility(View.VISIBLE);
                            video_play.setVisibility(View.VISIBLE);
                            mListOptions.setVisibility(View.VISIBLE);
                            isAudioContent = false;
                            questionContentType.setText(getResources().getString(R.string.watch_video_and_answer));
                            mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.category_placeholder)
                                    .error(R.mipmap.category_placeholder);
                            // Without blob storage the address is baseUrl, then
                            // prodContentPathSlash, then the raw content path passed through
                            // PathUtils.joinPath; with it, the url derived above is used.
                            boolean code = !UserSession.blobStorageEnabled;
                            if (code) {

                                String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentContentPath, "/");
                                Glide.with(this).load(path).apply(options).into(mVideoQuestionView);
                            } else {
                                Glide.with(this).load(url).apply(options).into(mVideoQuestionView);

                            }
                        } else {
                            // Plain text, including a null content type: only the media area is
                            // hidden and the text set.
                            mLayoutMediaContent.setVisibility(View.GONE);
                            mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                        }
                    } else {
                        // Image and ImageText questions show the image and the option list and
                        // hide the play controls and answer box; the image comes from the same two
                        // address choices as video.
                        imageQuestion.setVisibility(View.VISIBLE);
                        mLayoutMediaContent.setVisibility(View.VISIBLE);
                        subjectiveAssessment.setVisibility(View.GONE);
                        subjectivecountassessment.setVisibility(View.GONE);
                        mImgPlayAudioVideo.setVisibility(View.GONE);
                        mVideoQuestionView.setVisibility(View.GONE);
                        video_play.setVisibility(View.GONE);
                        mListOptions.setVisibility(View.VISIBLE);
                        questionContentType.setText(getResources().getString(R.string.look_image_and_answer));
                        mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.category_placeholder)
                                .error(R.mipmap.category_placeholder);
                        boolean code = !UserSession.blobStorageEnabled;
                        if (code) {
                            String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentContentPath, "/");

                            Glide.with(this).load(path).apply(options).into(imageQuestion);
                        } else {
                            Glide.with(this).load(url).apply(options).into(imageQuestion);

                        }
                    }
                } else {
                    // Subjective questions hide the option list and media and show the answer box.
                    // The tag is set before setText because setText fires afterTextChanged, which
                    // reads the tag; the other order would file the restored text under the
                    // previous question's id. setText("") on a first visit also makes the watcher
                    // drop this id from questionStatusMap.
                    subjectiveAssessment.setVisibility(View.VISIBLE);
                    subjectivecountassessment.setVisibility(View.VISIBLE);
                    mListOptions.setAdapter(null);
                    mLayoutMediaContent.setVisibility(View.GONE);
                    mListOptions.setVisibility(View.GONE);
                    currentQuestionId = currentAdaptiveQuestion.getId();
                    subjectiveAssessment.setTag(currentQuestionId);
                    questionContentType.setText(getResources().getString(R.string.subjective));
                    mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                    if (!subjectiveAnswers.containsKey(currentAdaptiveQuestion.getId())) {
                        subjectiveAssessment.setText("");
                    } else {
                        subjectiveAssessment.setText((String) subjectiveAnswers.get(currentAdaptiveQuestion.getId()));
                    }
                }
            } else {
                // Objective questions hide the media area and answer box and show the option list.
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText(getResources().getString(R.string.objective));
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            }

            // Options are added once per question id, so a later visit reuses the same list and
            // its selected flags.
            if (!adaptiveOptions.containsKey(currentAdaptiveQuestion.getId())) {
                adaptiveOptions.put(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion.getaPIassessmentOptions());
            }

            // A new adapter per question; it looks the option list up in adaptiveOptions by id,
            // which the step above guarantees is present.
            AdaptiveOptionAdapter listAdapter = new AdaptiveOptionAdapter(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion);
            mListOptions.setAdapter(listAdapter);
            mProgressBar.setVisibility(View.GONE);
            // With five questions, index 0 sets first, 4 sets last and shows Submit, and 1 to 3
            // are middle; a single question is both first and last, so Submit shows at once.
            if (adaptiveQuestions.size() != 1) {
                if (currentIndex == 0) {
                    //first queston
                    isFirstQuestion = true;
                    atLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else {
                    if (currentIndex != adaptiveQuestions.size() - 1) {
                        //middle question
                        isFirstQuestion = false;
                        atLastQuestion = false;
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                        mButtonSubmit.setVisibility(View.GONE);
                    } else {
                        // last question
                        isFirstQuestion = false;
                        atLastQuestion = true;
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                        mButtonSubmit.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // when only one question
                isFirstQuestion = true;
                atLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Draws the question tapped in the index strip; it matches showAdaptiveQuestion apart from
     * setting currentIndex from the tapped position first, and it does not scroll the strip.
     */
    private void showAdaptiveQuestionAt(int index) {
        try {
            // Set before anything else so the option adapter, the answer box watcher and the
            // navigation flags all refer to the tapped question.
            currentIndex = index;
            currentAdaptiveQuestion = (ModelAdaptiveQuestion) adaptiveQuestions.get(currentIndex);
            mQuestionText.setTag(currentIndex);
            currentAdaptiveQuestion.setActiveQuestion(true);
            Intent i = new Intent("ass_que_index_refresh");
            i.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(i);

            String questionContent = currentAdaptiveQuestion.getContentType();
            // Derived as in showAdaptiveQuestion: a path with no "://" or a non-https scheme is
            // appended to contentUrlFallback as a whole.
            currentContentPath = currentAdaptiveQuestion.getContentPath();
            String externalAddress = "", url = "";
            if (currentContentPath != null) {
                String[] fileNameArray = currentContentPath.split("://");
                String protocol = fileNameArray[fileNameArray.length - 1];
                int protocolLength = protocol.length(), pathLength = currentContentPath.length(), endIndex = pathLength - protocolLength;
                String protocolAddress = currentContentPath.substring(0, endIndex);
                if (protocolAddress.matches("https://")) {
                    String[] fileName = currentContentPath.split(UserSession.contentFolder);
                    externalAddress = fileName[fileName.length - 1];
                    url = ApiClient.contentUrlFallback + UserSession.contentFolder + externalAddress;
                } else {
                    url = ApiClient.contentUrlFallback + currentContentPath;
                }
            }
            // Same branch order as showAdaptiveQuestion; a null content type ends in the
            // plain-text branch.
            if (questionContent == null || !questionContent.equalsIgnoreCase("objective")) {
                if ((questionContent == null || !questionContent.equalsIgnoreCase(getResources().getString(R.string.subjective)))) {
                    if (((questionContent == null || (!questionContent.equalsIgnoreCase("ImageText") && !questionContent.equalsIgnoreCase("Image"))))) {
                        if ("TextAudio".equalsIgnoreCase(questionContent)) {
                            mLayoutMediaContent.setVisibility(View.VISIBLE);
                            mVideoQuestionView.setVisibility(View.GONE);
                            video_play.setVisibility(View.GONE);
                            subjectiveAssessment.setVisibility(View.GONE);
                            subjectivecountassessment.setVisibility(View.GONE);
                            mListOptions.setVisibility(View.VISIBLE);
                            Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                            imageQuestion.setVisibility(View.VISIBLE);
                            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                            isAudioContent = true;
                            questionContentType.setText(getResources().getString(R.string.listen_audio_and_answer));
                            mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                        } else if ("TextVideo".equalsIgnoreCase(questionContent)) {
                            mLayoutMediaContent.setVisibility(View.VISIBLE);
                            imageQuestion.setVisibility(View.GONE);
                            subjectiveAssessment.setVisibility(View.GONE);
                            subjectivecountassessment.setVisibility(View.GONE);
                            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                            mVideoQuestionView.setVisibility(View.VISIBLE);
                            video_play.setVisibility(View.VISIBLE);
                            mListOptions.setVisibility(View.VISIBLE);
                            isAudioContent = false;
                            questionContentType.setText(getResources().getString(R.string.watch_video_and_answer));
                            mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.category_placeholder)
                                    .error(R.mipmap.category_placeholder);
                            boolean code = !UserSession.blobStorageEnabled;
                            if (code) {

                                String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentContentPath, "/");
                                Glide.with(this).load(path).apply(options).into(mVideoQuestionView);
                            } else {
                                Glide.with(this).load(url).apply(options).into(mVideoQuestionView);

                            }
                        } else {
                            mLayoutMediaContent.setVisibility(View.GONE);
                            mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                        }
                    } else {
                        imageQuestion.setVisibility(View.VISIBLE);
                        mLayoutMediaContent.setVisibility(View.VISIBLE);
                        subjectiveAssessment.setVisibility(View.GONE);
                        subjectivecountassessment.setVisibility(View.GONE);
                        mImgPlayAudioVideo.setVisibility(View.GONE);
                        mVideoQuestionView.setVisibility(View.GONE);
                        video_play.setVisibility(View.GONE);
                        mListOptions.setVisibility(View.VISIBLE);
                        questionContentType.setText(getResources().getString(R.string.look_image_and_answer));
                        mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.category_placeholder)
                                .error(R.mipmap.category_placeholder);
                        boolean code = !UserSession.blobStorageEnabled;
                        if (code) {
                            String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentContentPath, "/");

                            Glide.with(this).load(path).apply(options).into(imageQuestion);
                        } else {
                            Glide.with(this).load(url).apply(options).into(imageQuestion);

                        }
                    }
                } else {
                    subjectiveAssessment.setVisibility(View.VISIBLE);
                    subjectivecountassessment.setVisibility(View.VISIBLE);
                    mListOptions.setAdapter(null);
                    mLayoutMediaContent.setVisibility(View.GONE);
                    mListOptions.setVisibility(View.GONE);
                    // The tag is set before setText for the same reason as in
                    // showAdaptiveQuestion: the watcher fired by setText reads it.
                    currentQuestionId = currentAdaptiveQuestion.getId();
                    subjectiveAssessment.setTag(currentQuestionId);
                    questionContentType.setText(getResources().getString(R.string.subjective));
                    mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                    if (!subjectiveAnswers.containsKey(currentAdaptiveQuestion.getId())) {
                        subjectiveAssessment.setText("");
                    } else {
                        subjectiveAssessment.setText((String) subjectiveAnswers.get(currentAdaptiveQuestion.getId()));
                    }
                }
            } else {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText(getResources().getString(R.string.objective));
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            }
            // Added only on the first view, so selections made earlier stay on the stored list
            // entries.
            if (!adaptiveOptions.containsKey(currentAdaptiveQuestion.getId())) {
                adaptiveOptions.put(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion.getaPIassessmentOptions());
            }

            AdaptiveOptionAdapter listAdapter = new AdaptiveOptionAdapter(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion);
            mListOptions.setAdapter(listAdapter);
            mProgressBar.setVisibility(View.GONE);
            // First, middle, last and single-question states are set as in showAdaptiveQuestion.
            if (adaptiveQuestions.size() != 1) {
                if (currentIndex == 0) {
                    //first queston
                    isFirstQuestion = true;
                    atLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else {
                    if (currentIndex != adaptiveQuestions.size() - 1) {
                        //middle question
                        isFirstQuestion = false;
                        atLastQuestion = false;
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                        mButtonSubmit.setVisibility(View.GONE);
                    } else {
                        // last question
                        isFirstQuestion = false;
                        atLastQuestion = true;
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                        mButtonSubmit.setVisibility(View.VISIBLE);

                    }
                }
            } else {
                // when only one question
                isFirstQuestion = true;
                atLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    /**
     * Draws assessmentQuestions[currentIndex] for the regular path, in the same steps as
     * showAdaptiveQuestion, with these differences: a leading "/" is removed before the URL is
     * derived, the "Q." label is set, "objective" is compared with the localized string, and the
     * image view is disabled for audio questions and enabled for image ones. Exceptions hide the
     * spinner and are logged.
     */
    private void showAssessmentQuestion() {
        try {
            currentAssessmentQuestion = (ModelAssessmentQuestions) assessmentQuestions.get(currentIndex);
            // Nothing is appended, so the plain-text branch writes an empty string to
            // mQuestionNumber.
            StringBuilder options = new StringBuilder();
            questionNo.setText("Q." + (currentIndex + 1));
            currentAssessmentQuestion.setActiveQuestion(true);
            String questionContent = currentAssessmentQuestion.getContentType();
            mQuestionText.setTag(currentIndex);
            AppLogger.debug("TAG", "--> " + currentIndex);
            currentContentPath = currentAssessmentQuestion.getContentPath();
            String externalAddress = "", url = "";
            if (currentContentPath != null) {
                String contentPath = currentContentPath;
                // For "/media/q1.png" the derived url is contentUrlFallback + "media/q1.png"; the
                // joinPath address used without blob storage is built from currentContentPath,
                // which keeps the "/".
                if (contentPath.substring(0, 1).equals("/")) {
                    contentPath = contentPath.substring(1);
                }
                String[] fileNameArray = contentPath.split("://");
                String protocol = fileNameArray[fileNameArray.length - 1];
                int protocolLength = protocol.length(),
                        pathLength = contentPath.length(),
                        endIndex = pathLength - protocolLength;
                String protocolAddress = contentPath.substring(0, endIndex);
                if (protocolAddress.matches("https://")) {
                    String[] fileName = contentPath.split(UserSession.contentFolder);
                    externalAddress = fileName[fileName.length - 1];
                    url = ApiClient.contentUrlFallback + UserSession.contentFolder + externalAddress;
                } else {
                    url = ApiClient.contentUrlFallback + contentPath;
                }
            }
            // Sent after the active flag is set, so the index strip draws the new question as
            // active.
            Intent i = new Intent("ass_que_index_refresh");
            i.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(i);
            // Compared with the localized objective string here; the At variant compares with the
            // literal "objective".
            if (questionContent != null && questionContent.equalsIgnoreCase(getResources().getString(R.string.objective))) {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText(getResources().getString(R.string.objective));
                mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else {

                if (questionContent == null || !questionContent.equalsIgnoreCase(getResources().getString(R.string.subjective))) {
                    if (questionContent == null || (!questionContent.equalsIgnoreCase("ImageText") && !questionContent.equalsIgnoreCase("Image"))) {

                        if ("TextAudio".equalsIgnoreCase(questionContent)) {
                            mLayoutMediaContent.setVisibility(View.VISIBLE);
                            mVideoQuestionView.setVisibility(View.GONE);
                            video_play.setVisibility(View.GONE);
                            // The audio icon is not clickable, so a tap on it does not open the
                            // image viewer; the Image branch turns clicks back on.
                            imageQuestion.setEnabled(false);
                            imageQuestion.setClickable(false);
                            Glide.with(this).load(R.mipmap.ic_audio).into(imageQuestion);
                            imageQuestion.setVisibility(View.VISIBLE);
                            mListOptions.setVisibility(View.VISIBLE);
                            subjectiveAssessment.setVisibility(View.GONE);
                            subjectivecountassessment.setVisibility(View.GONE);
                            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                            isAudioContent = true;
                            questionContentType.setText(getResources().getString(R.string.listen_audio_and_answer));
                            mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                        } else if ("TextVideo".equalsIgnoreCase(questionContent)) {
                            mLayoutMediaContent.setVisibility(View.VISIBLE);
                            imageQuestion.setVisibility(View.GONE);
                            subjectiveAssessment.setVisibility(View.GONE);
                            subjectivecountassessment.setVisibility(View.GONE);
                            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                            mVideoQuestionView.setVisibility(View.VISIBLE);
                            video_play.setVisibility(View.VISIBLE);
                            mListOptions.setVisibility(View.VISIBLE);
                            isAudioContent = false;
                            questionContentType.setText(getResources().getString(R.string.watch_video_and_answer));
                            mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.mipmap.category_placeholder)
                                    .error(R.mipmap.category_placeholder);
                            boolean code = !UserSession.blobStorageEnabled;
                            if (code) {
                                String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentContentPath, "/");

                                Glide.with(this).load(path).apply(requestOptions).into(mVideoQuestionView);
                            } else {
                                Glide.with(this).load(url).apply(requestOptions).into(mVideoQuestionView);

                            }
                        } else {
                            // Plain text, including a null content type: media hidden, the "Q."
                            // label rewritten and the question text set.
                            mLayoutMediaContent.setVisibility(View.GONE);
                            mQuestionNumber.setText(options.toString());
                            questionNo.setText("Q." + (currentIndex + 1));
                            mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                        }
                    } else {

                        // Enabled here because the audio branch may have disabled the same view
                        // for an earlier question.
                        imageQuestion.setVisibility(View.VISIBLE);
                        imageQuestion.setEnabled(true);
                        imageQuestion.setClickable(true);
                        mLayoutMediaContent.setVisibility(View.VISIBLE);
                        mImgPlayAudioVideo.setVisibility(View.GONE);
                        mVideoQuestionView.setVisibility(View.GONE);
                        video_play.setVisibility(View.GONE);
                        subjectiveAssessment.setVisibility(View.GONE);
                        subjectivecountassessment.setVisibility(View.GONE);
                        mListOptions.setVisibility(View.VISIBLE);
                        questionContentType.setText(getResources().getString(R.string.look_image_and_answer));
                        mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.mipmap.category_placeholder)
                                .error(R.mipmap.category_placeholder);
                        boolean code = !UserSession.blobStorageEnabled;
                        if (code) {
                            String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentContentPath, "/");

                            Glide.with(this).load(path).apply(requestOptions).into(imageQuestion);
                        } else {
                            Glide.with(this).load(url).apply(requestOptions).into(imageQuestion);

                        }
                    }
                } else {
                    // As in the adaptive path, the tag is set before setText, since setText fires
                    // the watcher that reads it.
                    subjectiveAssessment.setVisibility(View.VISIBLE);
                    subjectivecountassessment.setVisibility(View.VISIBLE);
                    mListOptions.setAdapter(null);
                    mLayoutMediaContent.setVisibility(View.GONE);
                    mListOptions.setVisibility(View.GONE);
                    currentQuestionId = currentAssessmentQuestion.getId();
                    subjectiveAssessment.setTag(currentQuestionId);
                    questionContentType.setText(getResources().getString(R.string.subjective));
                    mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                    if (!subjectiveAnswers.containsKey(currentAssessmentQuestion.getId())) {
                        subjectiveAssessment.setText("");
                    } else {
                        subjectiveAssessment.setText((String) subjectiveAnswers.get(currentAssessmentQuestion.getId()));
                    }
                }
            }
            // The regular loader never hides the spinner itself; this line hides it once the first
            // question is drawn.
            mProgressBar.setVisibility(View.GONE);
            // Added once per question id; ObjectiveOptionAdapter reads this entry and changes it
            // in place.
            if (!objectiveOptions.containsKey(currentAssessmentQuestion.getId())) {
                objectiveOptions.put(currentAssessmentQuestion.getId(), currentAssessmentQuestion.getOptionsList());
            }

            ObjectiveOptionAdapter listAdapter = new ObjectiveOptionAdapter(currentAssessmentQuestion.getId(), currentAssessmentQuestion);
            mListOptions.setAdapter(listAdapter);
            // Same four navigation states as the adaptive path, counted over assessmentQuestions.
            if (assessmentQuestions.size() != 1) {
                if (currentIndex == 0) {
                    //first queston
                    isFirstQuestion = true;
                    atLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else {
                    if (currentIndex != assessmentQuestions.size() - 1) {
                        //middle question
                        isFirstQuestion = false;
                        atLastQuestion = false;
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                        mButtonSubmit.setVisibility(View.GONE);
                    } else {
                        // last question
                        isFirstQuestion = false;
                        atLastQuestion = true;
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                        mButtonSubmit.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // when only one question
                isFirstQuestion = true;
                atLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // The spinner is hidden even when drawing fails, so it never stays on screen after a
            // bad question.
            mProgressBar.setVisibility(View.GONE);
            AppLogger.logException(e);
        }
    }

    /**
     * Draws the question tapped in the index strip, like showAssessmentQuestion but with
     * currentIndex taken from the tap, the refresh broadcast sent before the URL is derived, and
     * "objective" matched as a literal ignoring case.
     */
    private void showAssessmentQuestionAt(int index) {
        try {
            currentIndex = index;
            currentAssessmentQuestion = (ModelAssessmentQuestions) assessmentQuestions.get(currentIndex);
            StringBuilder options = new StringBuilder();
            mQuestionText.setTag(currentIndex);
            questionNo.setText("Q." + (currentIndex + 1));
            currentAssessmentQuestion.setActiveQuestion(true);
            Intent i = new Intent("ass_que_index_refresh");
            i.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(i);
            String questionContent = currentAssessmentQuestion.getContentType();
            currentContentPath = currentAssessmentQuestion.getContentPath();
            String externalAddress = "", url = "";
            if (currentContentPath != null) {
                String contentPath = currentContentPath;
                // "/media/q1.png" becomes "media/q1.png" for the derived url only; the joinPath
                // address still uses the original path.
                if (contentPath.substring(0, 1).equals("/")) {
                    contentPath = contentPath.substring(1);
                }
                String[] fileNameArray = contentPath.split("://");
                String protocol = fileNameArray[fileNameArray.length - 1];
                int protocolLength = protocol.length(), pathLength = contentPath.length(), endIndex = pathLength - protocolLength;
                String protocolAddress = contentPath.substring(0, endIndex);
                if (protocolAddress.matches("https://")) {
                    String[] fileName = contentPath.split(UserSession.contentFolder);
                    externalAddress = fileName[fileName.length - 1];
                    url = ApiClient.contentUrlFallback + UserSession.contentFolder + externalAddress;
                } else {
                    url = ApiClient.contentUrlFallback + contentPath;
                }
            }
            // Literal match here, where showAssessmentQuestion uses the localized objective
            // string.
            if (questionContent != null && questionContent.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText(getResources().getString(R.string.objective));
                mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else {


                if (questionContent == null || !questionContent.equalsIgnoreCase(getResources().getString(R.string.subjective))) {
                    if (questionContent == null || (!questionContent.equalsIgnoreCase("ImageText") && !questionContent.equalsIgnoreCase("Image"))) {

                        if ("TextAudio".equalsIgnoreCase(questionContent)) {
                            mLayoutMediaContent.setVisibility(View.VISIBLE);
                            mVideoQuestionView.setVisibility(View.GONE);
                            video_play.setVisibility(View.GONE);
                            subjectiveAssessment.setVisibility(View.GONE);
                            subjectivecountassessment.setVisibility(View.GONE);
                            mListOptions.setVisibility(View.VISIBLE);
                            Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                            imageQuestion.setVisibility(View.VISIBLE);
                            // Disabled so a tap on the audio icon does not open the image viewer.
                            imageQuestion.setEnabled(false);
                            imageQuestion.setClickable(false);
                            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                            isAudioContent = true;
                            questionContentType.setText(getResources().getString(R.string.listen_audio_and_answer));
                            mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                        } else if ("TextVideo".equalsIgnoreCase(questionContent)) {
                            mLayoutMediaContent.setVisibility(View.VISIBLE);
                            imageQuestion.setVisibility(View.GONE);
                            subjectiveAssessment.setVisibility(View.GONE);
                            subjectivecountassessment.setVisibility(View.GONE);
                            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                            mVideoQuestionView.setVisibility(View.VISIBLE);
                            video_play.setVisibility(View.VISIBLE);
                            mListOptions.setVisibility(View.VISIBLE);
                            isAudioContent = false;
                            questionContentType.setText(getResources().getString(R.string.watch_video_and_answer));
                            mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.mipmap.category_placeholder)
                                    .error(R.mipmap.category_placeholder);
                            boolean code = !UserSession.blobStorageEnabled;
                            if (code) {
                                String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentContentPath, "/");
                                Glide.with(this).load(path).apply(requestOptions).into(mVideoQuestionView);
                            } else {
                                Glide.with(this).load(url).apply(requestOptions).into(mVideoQuestionView);

                            }
                        } else {
                            mLayoutMediaContent.setVisibility(View.GONE);
                            mQuestionNumber.setText(options.toString());
                            questionNo.setText("Q." + (currentIndex + 1));
                            mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                        }
                    } else {

                        imageQuestion.setVisibility(View.VISIBLE);
                        // Re-enabled because an earlier audio question may have disabled this
                        // view.
                        imageQuestion.setEnabled(true);
                        imageQuestion.setClickable(true);
                        mLayoutMediaContent.setVisibility(View.VISIBLE);
                        mImgPlayAudioVideo.setVisibility(View.GONE);
                        mVideoQuestionView.setVisibility(View.GONE);
                        video_play.setVisibility(View.GONE);
                        subjectiveAssessment.setVisibility(View.GONE);
                        subjectivecountassessment.setVisibility(View.GONE);
                        mListOptions.setVisibility(View.VISIBLE);
                        questionContentType.setText(getResources().getString(R.string.look_image_and_answer));
                        mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.mipmap.category_placeholder)
                                .error(R.mipmap.category_placeholder);
                        boolean code = !UserSession.blobStorageEnabled;
                        if (code) {
                            String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentContentPath, "/");

                            Glide.with(this).load(path).apply(requestOptions).into(imageQuestion);
                        } else {
                            Glide.with(this).load(url).apply(requestOptions).into(imageQuestion);

                        }
                    }
                } else {
                    subjectiveAssessment.setVisibility(View.VISIBLE);
                    subjectivecountassessment.setVisibility(View.VISIBLE);
                    mListOptions.setAdapter(null);
                    mLayoutMediaContent.setVisibility(View.GONE);
                    mListOptions.setVisibility(View.GONE);
                    // The tag is set before setText, whose watcher reads it to file the restored
                    // text under this id.
                    currentQuestionId = currentAssessmentQuestion.getId();
                    subjectiveAssessment.setTag(currentQuestionId);
                    questionContentType.setText(getResources().getString(R.string.subjective));
                    mQuestionText.setText(currentAssessmentQuestion.getQuestionText());
                    if (!subjectiveAnswers.containsKey(currentAssessmentQuestion.getId())) {
                        subjectiveAssessment.setText("");
                    } else {
                        subjectiveAssessment.setText((String) subjectiveAnswers.get(currentAssessmentQuestion.getId()));
                    }
                }
            }
            mProgressBar.setVisibility(View.GONE);
            // Options for this id are added once; a later visit gets back the same list with its
            // selections.
            if (!objectiveOptions.containsKey(currentAssessmentQuestion.getId())) {
                objectiveOptions.put(currentAssessmentQuestion.getId(), currentAssessmentQuestion.getOptionsList());
            }

            ObjectiveOptionAdapter listAdapter = new ObjectiveOptionAdapter(currentAssessmentQuestion.getId(), currentAssessmentQuestion);
            mListOptions.setAdapter(listAdapter);
            // Same navigation states as the other show methods; index 0 of several is first, size
            // - 1 is last.
            if (assessmentQuestions.size() != 1) {
                if (currentIndex == 0) {
                    //first queston
                    isFirstQuestion = true;
                    atLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else {
                    if (currentIndex != assessmentQuestions.size() - 1) {
                        //middle question
                        isFirstQuestion = false;
                        atLastQuestion = false;
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                        mButtonSubmit.setVisibility(View.GONE);
                    } else {
                        // last question
                        isFirstQuestion = false;
                        atLastQuestion = true;
                        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                        mButtonSubmit.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // when only one question
                isFirstQuestion = true;
                atLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            AppLogger.logException(e);
        }
    }

    /**
     * Tells the user a submission failed; its only button dismisses and finishes the screen.
     * Because resultSubmitted stays false after a failure, onDestroy then sends the answers again.
     * Exceptions while building or showing the dialog are swallowed.
     */
    private void showSubmitErrorDialog() {
        try {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.msg_unabletosubmitAssement));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            // Built from the ModelAlertDialog settings above, with a transparent window background
            // and a wrap-content size.
            final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    AssessmentActivity.this.finish();
                }
            });
            alertDialog.show();
        } catch (Exception ex) {

        }

    }


    /**
     * An intent without extras is ignored. The presence of "isFinished" (its value is not read)
     * means time is up: a centered toast, both timer flags cleared, and the answers submitted
     * without a confirmation dialog. Any other intent is a tick whose "countdown" milliseconds are
     * shown as hours, minutes and seconds.
     */
    private void handleCountdownIntent(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("isFinished")) {
                //Countdown Finished
                Toast toast = Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                timerActive = false;
                timerTicking = false;

                //submit assessment
                if (!adaptiveLearning) {
                    // Goes straight to the submit methods, skipping the confirm dialog and the
                    // connectivity check that the submit button uses.
                    submitAssessmentAnswers();
                } else if (adaptiveLearning) {
                    submitAdaptiveAnswers();
                }
            } else {
                // A missing extra counts as 0, which shows "00:00:00".
                long countdown = intent.getLongExtra("countdown", 0);
                // Hours are not wrapped, but minutes and seconds are taken modulo 60; 3,725,000 ms
                // is 3725 s, giving 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so
                // "01:02:05".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(countdown),
                        TimeUnit.MILLISECONDS.toMinutes(countdown) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(countdown) % TimeUnit.MINUTES.toSeconds(1));
                mQuestionTime.setText(hms);
                AppLogger.debug("Countdown Service", "Time Elapsed--> " + hms);
                timerActive = true;
                timerTicking = true;
            }
        }
    }


    /**
     * Builds one entry per adaptive question in list order. A question that was shown sends the
     * ids of its selected options with the course and module from the question; a question never
     * shown sends courseId parsed from the extras, the module of the first question and no option
     * ids. The JSON is saved as a draft before submitAdaptiveAssessment posts it, and any
     * exception is printed with nothing sent.
     */
    public void submitAdaptiveAnswers() {
        try {
            ModelSubmitAdaptiveAssessment<ModelSubmitAdaptiveOption> modelSubmitAssessment = new ModelSubmitAdaptiveAssessment<>();

            List<ModelSubmitAdaptiveOption> finalAnswer = new ArrayList<>();

            for (int i = 0; i < adaptiveQuestions.size(); i++) {
                ModelAdaptiveQuestion question = (ModelAdaptiveQuestion) adaptiveQuestions.get(i);
                ModelSubmitAdaptiveOption<Integer> modelSubmitOption = new ModelSubmitAdaptiveOption<>();
                // Only questions that were drawn have an entry in adaptiveOptions, since the show
                // methods add it.
                if (adaptiveOptions.containsKey(question.getId())) {
                    modelSubmitOption.setReferenceQuestionID(question.getId());
                    modelSubmitOption.setOptionType(question.getOptionType());
                    modelSubmitOption.setCourseId(question.getCourseId());
                    modelSubmitOption.setModuleId(question.getModuleId());

                    List tempList = (List) adaptiveOptions.get(question.getId());
                    List<Integer> selectedOptions = new ArrayList<>();
                    // Options A (id 11, selected), B (id 12) and C (id 13, selected) give [11,
                    // 13], in list order.
                    for (int k = 0; k < tempList.size(); k++) {
                        ModelAdaptiveOption tempOption = (ModelAdaptiveOption) tempList.get(k);
                        if (tempOption.isSelected()) {
                            selectedOptions.add(tempOption.getAssessmentOptionID());
                        }
                    }

                    modelSubmitOption.setOptionAnswerId(selectedOptions);
                } else {
                    modelSubmitOption.setReferenceQuestionID(question.getId());
                    modelSubmitOption.setOptionType(question.getOptionType());
                    // A non-numeric courseId makes parseInt throw here; the outer catch prints it
                    // and nothing is saved or sent.
                    modelSubmitOption.setCourseId(Integer.parseInt(courseId));
                    modelSubmitOption.setModuleId(((ModelAdaptiveQuestion) adaptiveQuestions.get(0)).getModuleId());
                }

                finalAnswer.add(modelSubmitOption);
            }
            modelSubmitAssessment.setaPIPostQuestionDetails(finalAnswer);

            AppLogger.info("adaptive submit", "exxex");
            // Saved before posting so the draft exists while the request is in flight; a response
            // with a body clears it.
            String postString = new Gson().toJson(modelSubmitAssessment);
            SharedPreferences assessmentpreferences = getSharedPreferences("AdaptiveAssessmentPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = assessmentpreferences.edit();
            editor.putString("submitAssessmentData", postString);
            editor.apply();
            editor.commit();
            submitAdaptiveAssessment(modelSubmitAssessment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the regular submission: the configuration, course and module ids are parsed from
     * their extras ("0" when missing) and each question in list order gets its reference id,
     * option type, selected option ids (empty if it was never shown) and any typed subjective text
     * with the same id. The JSON and the SME flag are saved before submitAssessment posts it;
     * exceptions, such as a non-numeric id, are printed and nothing is sent.
     */
    public void submitAssessmentAnswers() {

        try {
            ModelSubmitAssessment<ModelSubmitAssessmentOptions> modelSubmitAssessment = new ModelSubmitAssessment<>();
            modelSubmitAssessment.setAssessmentSheetConfigID(Integer.parseInt(assessmentConfigId));
            modelSubmitAssessment.setCourseID(Integer.parseInt(courseId));
            modelSubmitAssessment.setModuleID(Integer.parseInt(moduleId));

            // An empty section here; submitAssessment replaces it with the objective or subjective
            // string according to evaluationBySme.
            modelSubmitAssessment.setSection("");
            modelSubmitAssessment.setPreAssessment(preAssessment);
            modelSubmitAssessment.setAdaptiveLearning(adaptiveLearning);
            modelSubmitAssessment.setContentAssessment(contentAssessment);

            List<ModelSubmitAssessmentOptions> finalAnswer = new ArrayList<>();
            for (int i = 0; i < assessmentQuestions.size(); i++) {
                ModelAssessmentQuestions question = (ModelAssessmentQuestions) assessmentQuestions.get(i);
                ModelSubmitAssessmentOptions<Integer> modelSubmitOption = new ModelSubmitAssessmentOptions<>();
                List<Integer> selectedOptions = new ArrayList<>();

                // Present only for questions that were drawn; the show methods add the entry.
                if (objectiveOptions.containsKey(question.getId())) {
                    modelSubmitOption.setReferenceQuestionID(question.getId());
                    modelSubmitOption.setOptionType(question.getOptionType());
                    List tempList = (List) objectiveOptions.get(question.getId());
                    for (int k = 0; k < tempList.size(); k++) {
                        ModelOptions tempOptions = (ModelOptions) tempList.get(k);
                        if (tempOptions.isSelected()) {
                            selectedOptions.add(tempOptions.getAssessmentOptionID());
                        }
                    }
                    modelSubmitOption.setOptionAnswerId(selectedOptions);
                    // The keys were stored as ints by the text watcher, so the cast and == compare
                    // plain int values; at most one entry matches a question id.
                    for (Object entry : subjectiveAnswers.entrySet()) {
                        int key = (int) ((Map.Entry) entry).getKey();
                        String value = (String) ((Map.Entry) entry).getValue();
                        if (key == question.getId()) {
                            modelSubmitOption.setSelectedAnswer(value);
                        }
                    }
                } else {
                    // A question never shown still gets an entry, with an empty option id list and
                    // any saved subjective text.
                    modelSubmitOption.setReferenceQuestionID(question.getId());
                    modelSubmitOption.setOptionType(question.getOptionType());
                    modelSubmitOption.setOptionAnswerId(selectedOptions);
                    for (Object entry : subjectiveAnswers.entrySet()) {
                        int key = (int) ((Map.Entry) entry).getKey();
                        String value = (String) ((Map.Entry) entry).getValue();
                        if (key == question.getId()) {
                            modelSubmitOption.setSelectedAnswer(value);
                        }
                    }
                }
                finalAnswer.add(modelSubmitOption);
            }
            modelSubmitAssessment.setaPIPostQuestionDetails(finalAnswer);

            AppLogger.info("xex", "exxex");
            // Stored together with the SME flag so both describe the same pending submission until
            // a response body clears them.
            String postString = new Gson().toJson(modelSubmitAssessment);
            SharedPreferences assessmentpreferences = getSharedPreferences("AssessmentPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = assessmentpreferences.edit();
            editor.putString("submitAssessmentData", postString);
            editor.putBoolean("isEvaluationBySME", evaluationBySme);
            editor.apply();
            editor.commit();
            submitAssessment(modelSubmitAssessment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not close the screen directly: it marks backPressed so the dialog shows the leave
     * message, then runs the submit button's click handler, which checks connectivity and asks for
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        backPressed = true;
        mButtonSubmit.performClick();
    }

    /**
     * Sets the screen up in this order: layout and bindings, the optional secure flag, extras with
     * defaults, the timer reset, the refresh receiver, the mode flags, the API client and auth
     * header, the index strip and the opening warning dialog. Questions load only from that
     * dialog's OK, and the listeners on the answer box, navigation, submit and media views are
     * attached after it is shown.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        ButterKnife.bind(this);
        // Long question text scrolls inside its view instead of being cut off.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        submitOptions = new ModelSubmitAssessmentOptions();
        itemList = new ArrayList<>();

        // FLAG_SECURE keeps the window out of screenshots and recordings while
        // AppConfig.screenCaptureBlocked is set.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // Each missing extra gets a default: ids become "0", titles "", counts and duration 0, and
        // the SME flag false.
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
        if (getIntent().getExtras().containsKey("courseTitle")) {
            courseTitle = getIntent().getExtras().getString("courseTitle");
        } else {
            courseTitle = "";
        }
        if (getIntent().getExtras().containsKey("moduleTitle")) {
            moduleTitle = getIntent().getExtras().getString("moduleTitle");
        } else {
            moduleTitle = "";
        }
        if (getIntent().getExtras().containsKey("attempts")) {
            attempts = getIntent().getExtras().getInt("attempts");
        } else {
            attempts = 0;
        }
        if (getIntent().getExtras().containsKey("newattempts")) {
            newAttempts = getIntent().getExtras().getInt("newattempts");
        } else {
            newAttempts = 0;
        }
        if (getIntent().getExtras().containsKey("duration")) {
            // With no duration extra the countdown starts from 0 milliseconds.
            durationMinutes = getIntent().getExtras().getInt("duration");
        } else {
            durationMinutes = 0;
        }
        if (getIntent().getExtras().containsKey("isEvaluationBySME")) {
            evaluationBySme = getIntent().getExtras().getBoolean("isEvaluationBySME");
        } else {
            evaluationBySme = false;
        }

        // Reset here so that a value left by an earlier run does not make onResume submit at once.
        AppService.running = false;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // From Android 8.0 the overload with flags is used and the receiver is registered as not
        // exported; the refresh broadcasts sent in this class are limited to this package with
        // setPackage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(refreshReceiver, new IntentFilter("ass_que_index_refresh"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, new IntentFilter("ass_que_index_refresh"));
        }

        // Each flag is false unless its extra is present and true.
        preAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment");
        contentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment");
        adaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");
        AppLogger.debug("TAG", "Started CourseName--> " + courseTitle + "\n Started Module Name--> " + moduleTitle);
        apiService =
                ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // Assumes UserSession.loginResponse is already set; the same header goes on every call
        // from this screen.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        LinearLayoutManager llm = new LinearLayoutManager(AssessmentActivity.this, RecyclerView.HORIZONTAL, false);
        my_recycler_view.setLayoutManager(llm);
        // assessmentAdapter is still null here; the loaders install the real index adapter once
        // questions arrive.
        my_recycler_view.setAdapter(assessmentAdapter);

        // The opening warning: OK loads questions if online, or shows a no-connection dialog whose
        // OK goes home; Cancel closes the screen through dismissAndExit.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.assessment_warning));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                // Connectivity is checked only at the moment OK is tapped; the choice between the
                // adaptive and regular loader follows adaptiveLearning.
                if (NetworkUtils.isOnline(AssessmentActivity.this)) {
                    if (adaptiveLearning) {
                        loadAdaptiveQuestions();
                    } else {
                        loadAssessmentQuestions(assessmentConfigId);
                    }
                } else {
                    String msg = getResources().getString(R.string.noInternet);
                    String title = getResources().getString(R.string.noConnection);
                    ModelAlertDialog alertDialog = new ModelAlertDialog();
                    alertDialog.setSuccess(false);
                    alertDialog.setInfo(false);
                    alertDialog.setAlertTitle(title);
                    alertDialog.setAlertMsg(msg);
                    alertDialog.setPositiveEnabled(true);
                    alertDialog.setNegativeEnabled(false);
                    alertDialog.setNeutralEnabled(false);
                    alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog alertDialogf = new CustomAlertDialog(AssessmentActivity.this, alertDialog);
                    alertDialogf.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialogf.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    alertDialogf.setCancelable(true);
                    alertDialogf.setCanceledOnTouchOutside(true);
                    alertDialogf.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialogf.dismiss();
                            // Leaves for the home screen, since no questions can be loaded.
                            NavigationHelper.openHome(AssessmentActivity.this);
                        }
                    });
                    alertDialogf.show();
                }
            }
        });

        // Keeps the subjective answer in step with the answer box, using the box's tag as the
        // question id.
        subjectiveAssessment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Counts every character typed, spaces included; "hello" shows "5/500".
                    subjectivecountassessment.setText(editable.toString().length() + "/500");
                    // The tag is the id of the subjective question on screen, set by the show
                    // methods before they change the text.
                    int questionId = (int) subjectiveAssessment.getTag();
                    // Whitespace-only text is not stored; non-blank text is saved, recorded in
                    // questionStatusMap and marks the current question answered so the index strip
                    // can show it on its next redraw.
                    if (subjectiveAssessment.getText().toString().trim().length() > 0) {
                        subjectiveAnswers.put(questionId, subjectiveAssessment.getText().toString());
                        questionStatusMap.put(questionId, true);
                        if (adaptiveLearning) {
                            ((ModelAdaptiveQuestion) adaptiveQuestions.get(currentIndex)).setAnswered(true);
                        } else {
                            ((ModelAssessmentQuestions) assessmentQuestions.get(currentIndex)).setAnswered(true);
                        }
                    } else {
                        // Blank text only removes the id from questionStatusMap.
                        questionStatusMap.remove(questionId);
                    }
                } catch (Exception e) {
                   AppLogger.logException(e);
                }
            }
        });

        // Declining the warning leaves the screen without loading questions.
        alertDialog.setNegativeListener(() -> dismissAndExit(alertDialog));
        // Shown after its listeners are set; loading waits until the user taps OK.
        alertDialog.show();

        mButtonPrev.setOnClickListener((View view) -> {
            showPreviousQuestion(view);
        });

        mButtonNext.setOnClickListener((View view) -> {
            showNextQuestion(view);
        });

        // Asks for confirmation before any submission. Offline, only a no-connection notice is
        // shown and nothing is sent. Online, OK submits through the path chosen by
        // adaptiveLearning and Cancel resets backPressed.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isOnline(AssessmentActivity.this)) {
                    CustomAlertDialog alertDialog;
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.submit));
                    // The back key reuses this dialog with a different message; either way OK
                    // submits the answers.
                    String alertMsg = backPressed ? getString(R.string.go_back_from_assessment) : getResources().getString(R.string.submitAssessmentAlert);
                    modelAlertDialog.setAlertMsg(alertMsg);
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
                    alertDialog = new CustomAlertDialog(AssessmentActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    CustomAlertDialog finalAlertDialog = alertDialog;
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalAlertDialog.dismiss();
                            if (!adaptiveLearning) {
                                submitAssessmentAnswers();
                            }else{
                                submitAdaptiveAnswers();
                            }

                        }
                    });
                    alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            // Reset so a later tap on Submit shows the normal submit message.
                            backPressed = false;
                            finalAlertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {

                    String msg = getResources().getString(R.string.noInternet);
                    String title = getResources().getString(R.string.noConnection);
                    ModelAlertDialog alertDialog = new ModelAlertDialog();
                    alertDialog.setSuccess(false);
                    alertDialog.setInfo(false);
                    alertDialog.setAlertTitle(title);
                    alertDialog.setAlertMsg(msg);
                    alertDialog.setPositiveEnabled(true);
                    alertDialog.setNegativeEnabled(false);
                    alertDialog.setNeutralEnabled(false);
                    alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog alertDialogf = new CustomAlertDialog(AssessmentActivity.this, alertDialog);
                    alertDialogf.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialogf.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    alertDialogf.setCancelable(true);
                    alertDialogf.setCanceledOnTouchOutside(true);
                    alertDialogf.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialogf.dismiss();
                        }
                    });
                    alertDialogf.show();
                }
            }
        });

        // Opens the media of an audio or video question: OpenMediaActivity when isAudioContent is
        // set, VideoOpenerActivity otherwise. A leading "/" is removed and written back to
        // currentContentPath, so "/media/a.mp3" is sent, and kept, as "media/a.mp3". A null or
        // empty path adds no OnLinePath extra.
        mImgPlayAudioVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent;
                    if (isAudioContent) {
                        intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                    } else {
                        intent = new Intent(AssessmentActivity.this, VideoOpenerActivity.class);
                    }
                    String onLinePathString = currentContentPath;
                    if (onLinePathString != null && !onLinePathString.equals("")) {
                        if (("" + onLinePathString.toCharArray()[0]).equals("/")) {
                            currentContentPath = onLinePathString.substring(1);
                        }
                        intent.putExtra("OnLinePath", currentContentPath);
                    }
                    intent.putExtra("IsOnline", true);
                    intent.putExtra("Type", isAudioContent ? "audio" : "video");
                    startActivity(intent);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });

        // Opens the question image full screen; the path is passed without its leading "/" but
        // currentContentPath itself is not changed.
        imageQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                if (currentContentPath != null && !currentContentPath.equals("")) {
                    // A leading "/" is dropped, as the play button does.
                    intent.putExtra("OnLinePath", currentContentPath.startsWith("/") ? currentContentPath.substring(1) : currentContentPath);
                }
                intent.putExtra("Type", "image");
                intent.putExtra("IsOnline", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Submits the answers if no submission has set resultSubmitted yet, setting it first so that
     * response opens no result screen, then stops CountdownService. Exceptions from either step
     * are swallowed so super.onDestroy still runs.
     */
    @Override
    public void onDestroy(){
        try {
            if(!resultSubmitted){
                resultSubmitted = true;
                if(!adaptiveLearning){
                    submitAssessmentAnswers();
                }else{
                    submitAdaptiveAnswers();
                }
            }
            Intent stopIntent = new Intent(AssessmentActivity.this, CountdownService.class);
            AssessmentActivity.this.stopService(stopIntent);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * With AppService.running false, it listens for countdown broadcasts until onPause; with it
     * true, it treats time as used up: a toast, both timer flags cleared and the answers submitted
     * without confirmation, and the receiver is not registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!AppService.running) {
                Intent i = new Intent("com.zennenor.compasslearningacademy.countdown_br");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android 8.0 the receiver is registered as not exported through the
                    // overload with flags.
                    registerReceiver(countdownReceiver, new IntentFilter("com.zennenor.compasslearningacademy.countdown_br"), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(countdownReceiver, new IntentFilter("com.zennenor.compasslearningacademy.countdown_br"));
                }
            } else {
                Toast toast = Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                timerActive = false;
                timerTicking = false;
				//submit assessment
                if (!adaptiveLearning) {
                    submitAssessmentAnswers();
                } else if (adaptiveLearning) {
                    submitAdaptiveAnswers();
                }
            }
        } catch (Exception e) {
           AppLogger.logException(e);
        }
    }

    @Override
    public void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the empty catch absorbs it.
        try {
            // Not registered when onResume found the time already up.
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Binds the options of one regular question from objectiveOptions. The option type is read
     * from the question at currentIndex, which the show methods have just set to the same
     * question. "SingleSelection" shows radio buttons and anything else checkboxes, and an option
     * with a content path shows an image instead of a text label. Clicks change the selected flags
     * on the shared list entries, record the question in questionStatusMap, mark it answered and
     * redraw.
     */
    private class ObjectiveOptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        List optionList;
        ModelAssessmentQuestions question;

        public ObjectiveOptionAdapter(int qId, ModelAssessmentQuestions question) {
            // The show methods add this id to objectiveOptions before building the adapter, so the
            // lookup finds a list.
            optionList = (List) objectiveOptions.get(qId);
            this.question = question;
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return optionList.size();
        }

        @Override
        public Object getItem(int position) {
            return optionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new holder is built each call but replaced by the one stored in the tag when a row
            // view is reused, so the inflated children are looked up once per row view.
            OptionViewHolder viewHolder = new OptionViewHolder();
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_options, container, false);
                viewHolder.checkBox = convertView.findViewById(R.id.checkOption);
                viewHolder.radioButton = convertView.findViewById(R.id.radioOption);
                viewHolder.cardContainer = convertView.findViewById(R.id.cardContainer);
                viewHolder.optionImage = convertView.findViewById(R.id.imgQueOption);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OptionViewHolder) convertView.getTag();
            }
            ModelAssessmentQuestions tempQ = (ModelAssessmentQuestions) assessmentQuestions.get(currentIndex);
            ModelOptions tempOption = (ModelOptions) optionList.get(position);
            // The type is compared ignoring case; any other value, such as a multiple-choice type,
            // takes the checkbox branch.
            if (tempQ.getOptionType().equalsIgnoreCase("SingleSelection")) {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.radioButton.setVisibility(View.VISIBLE);

                // A null or empty content path means a text option; otherwise the image is shown
                // and the label emptied.
                if (tempOption.getOptionContentPath() == null || tempOption.getOptionContentPath().isEmpty()) {
                    viewHolder.optionImage.setVisibility(View.GONE);
                    viewHolder.radioButton.setText(tempOption.getOptionText());
                } else {
                    viewHolder.optionImage.setVisibility(View.VISIBLE);
                    viewHolder.radioButton.setText("");
                    // With blob storage the leading "/" is removed from the fallback address, but
                    // the scheme test uses the original path; "/opt/a.png" has no "://", so it
                    // becomes contentUrlFallback + "opt/a.png".
                    if (UserSession.blobStorageEnabled) {
                        String externalAddress = tempOption.getOptionContentPath();
                        if (externalAddress.substring(0, 1).equals("/")) {
                            externalAddress = externalAddress.substring(1);
                        }
                        String[] fileNameArray = tempOption.getOptionContentPath().split("://");
                        String protocol = fileNameArray[fileNameArray.length - 1];
                        int protocolLength = protocol.length(), pathLength = tempOption.getOptionContentPath().length(), endIndex = pathLength - protocolLength;
                        String protocolAddress = tempOption.getOptionContentPath().substring(0, endIndex);
                        if (protocolAddress.matches("https://")) {
                            String[] fileName = tempOption.getOptionContentPath().split(UserSession.contentFolder);
                            externalAddress = fileName[fileName.length - 1];
                            externalAddress = ApiClient.contentUrlFallback + UserSession.contentFolder + externalAddress;
                        } else {
                            externalAddress = ApiClient.contentUrlFallback + externalAddress;
                        }
                        Glide.with(AssessmentActivity.this).load(externalAddress).into(viewHolder.optionImage);
                    } else {
                        // Without blob storage the address is baseUrl, prodContentPathSlash and
                        // the option path passed through PathUtils.joinPath.
                        Glide.with(AssessmentActivity.this).load(ApiClient.baseUrl + "" + ApiClient.prodContentPathSlash + "" + PathUtils.joinPath(tempOption.getOptionContentPath(), "/"))
                                .into(viewHolder.optionImage);
                    }
                }

            } else {
                // Multi-select rows show a checkbox; the radio button text is also set but the
                // radio button is hidden.
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.radioButton.setVisibility(View.GONE);
                if (tempOption.getOptionContentPath() == null || tempOption.getOptionContentPath().isEmpty()) {
                    viewHolder.optionImage.setVisibility(View.GONE);
                    viewHolder.checkBox.setText(tempOption.getOptionText());
                    viewHolder.radioButton.setText(tempOption.getOptionText());
                } else {
                    viewHolder.optionImage.setVisibility(View.VISIBLE);
                    viewHolder.radioButton.setText("");
                    // This branch keeps any leading "/", so "/opt/a.png" becomes
                    // contentUrlFallback + "/opt/a.png".
                    if (UserSession.blobStorageEnabled) {
                        String externalAddress = tempOption.getOptionContentPath();
                        String[] fileNameArray = tempOption.getOptionContentPath().split("://");
                        String protocol = fileNameArray[fileNameArray.length - 1];
                        int protocolLength = protocol.length(), pathLength = tempOption.getOptionContentPath().length(), endIndex = pathLength - protocolLength;
                        String protocolAddress = tempOption.getOptionContentPath().substring(0, endIndex);
                        if (protocolAddress.matches("https://")) {
                            String[] fileName = tempOption.getOptionContentPath().split(UserSession.contentFolder);
                            externalAddress = fileName[fileName.length - 1];
                            externalAddress = ApiClient.contentUrlFallback + UserSession.contentFolder + externalAddress;
                        } else {
                            externalAddress = ApiClient.contentUrlFallback + externalAddress;
                        }
                        Glide.with(AssessmentActivity.this).load(externalAddress).into(viewHolder.optionImage);
                    } else {
                        Glide.with(AssessmentActivity.this).load(ApiClient.baseUrl + "" + ApiClient.prodContentPathSlash + "" + PathUtils.joinPath(tempOption.getOptionContentPath(), "/"))
                                .into(viewHolder.optionImage);
                    }
                }
            }
            // Both widgets follow the model flag, so a reused row view shows the state of its new
            // option.
            if (tempOption.isSelected()) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.radioButton.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.radioButton.setChecked(false);
            }
            // For single selection the tapped option becomes the only selected one: with four
            // options and position 2 the flags become false, false, true, false. For other types
            // the tapped option toggles. The remove and add pairs put the same object back at the
            // same index, so order and size are unchanged.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelOptions tmp = (ModelOptions) optionList.get(position);
                    if (tempQ.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int j = 0; j < optionList.size(); j++) {
                            ModelOptions modelOptions = (ModelOptions) optionList.get(j);
                            if (j == position) {
                                modelOptions.setSelected(true);
                            } else {
                                modelOptions.setSelected(false);
                            }
                            optionList.remove(j);
                            optionList.add(j, modelOptions);
                        }
                    } else {
                        if (tmp.isSelected()) {
                            tmp.setSelected(false);
                        } else {
                            tmp.setSelected(true);
                        }
                        optionList.remove(position);
                        optionList.add(position, tmp);
                    }

                    // Update the map using the question id as the key
                    int qId = (int) mQuestionText.getTag();
                    // qId is the mQuestionText tag, which the show methods set to the current
                    // 0-based index, so the third question records key 2.
                    questionStatusMap.put(qId, true);
                    // The question gets the whole shared map, not just its own entry.
                    question.setQuestionStatusMap(questionStatusMap);
                    question.setAnswered(true);
                    //Refresh (update) @adaptor
                    ObjectiveOptionAdapter.this.notifyDataSetChanged();
                }
            });
            // Same selection rules as the radio button handler, since either widget can be visible
            // depending on the option type.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelOptions tmp = (ModelOptions) optionList.get(position);
                    if (tempQ.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int j = 0; j < optionList.size(); j++) {
                            ModelOptions modelOptions = (ModelOptions) optionList.get(j);
                            if (j == position) {
                                modelOptions.setSelected(true);
                            } else {
                                modelOptions.setSelected(false);
                            }
                            optionList.remove(j);
                            optionList.add(j, modelOptions);
                        }
                    } else {
                        if (tmp.isSelected()) {
                            tmp.setSelected(false);
                        } else {
                            tmp.setSelected(true);
                        }
                        optionList.remove(position);
                        optionList.add(position, tmp);
                    }

                    // Update the map using the question id as the key
                    int qId = (int) mQuestionText.getTag();
                    questionStatusMap.put(qId, true);
                    // Marks the question answered so the index strip shows it on its next redraw.
                    question.setAnswered(true);
                    question.setQuestionStatusMap(questionStatusMap);
                    //Refresh (update) @adaptor
                    ObjectiveOptionAdapter.this.notifyDataSetChanged();
                }
            });

            // Opens the option image full screen using the same address rules as the row image,
            // except that in the blob storage case the leading "/" is kept.
            viewHolder.optionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                    String onlinePath = "";
                    boolean code = !UserSession.blobStorageEnabled;
                    if (code) {
                        String path = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(tempOption.getOptionContentPath(), "/");
                        onlinePath = path;
                    } else {
                        String externalAddress = tempOption.getOptionContentPath();
                        String[] fileNameArray = tempOption.getOptionContentPath().split("://");
                        String protocol = fileNameArray[fileNameArray.length - 1];
                        int protocolLength = protocol.length(), pathLength = tempOption.getOptionContentPath().length(), endIndex = pathLength - protocolLength;
                        String protocolAddress = tempOption.getOptionContentPath().substring(0, endIndex);
                        if (protocolAddress.matches("https://")) {
                            String[] fileName = tempOption.getOptionContentPath().split(UserSession.contentFolder);
                            externalAddress = fileName[fileName.length - 1];
                            externalAddress = ApiClient.contentUrlFallback + UserSession.contentFolder + externalAddress;
                        } else {
                            externalAddress = ApiClient.contentUrlFallback + externalAddress;
                        }
                        onlinePath = externalAddress;
                    }
                    intent.putExtra("OnLinePath", onlinePath);
                    intent.putExtra("Type", "image");
                    intent.putExtra("IsOnline", true);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's children so reused views skip findViewById; cardContainer is looked up
         * but not used by getView.
         */
        private class OptionViewHolder {
            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
            private AppCompatImageView optionImage;
            private CardView cardContainer;
        }
    }

    /**
     * Binds the options of one adaptive question from adaptiveOptions; it uses the same selection
     * rules as ObjectiveOptionAdapter but shows text labels only, with no option images, and does
     * not touch questionStatusMap.
     */
    private class AdaptiveOptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ModelAdaptiveQuestion question;
        List optionList;


        public AdaptiveOptionAdapter(int qId, ModelAdaptiveQuestion question) {
            // The show methods add this id before building the adapter, so the list is present.
            optionList = (List) adaptiveOptions.get(qId);
            this.question = question;
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return optionList.size();
        }

        @Override
        public Object getItem(int position) {
            return optionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Only the checkbox, radio button and card are looked up here; adaptive rows have no
            // option image.
            AdaptiveOptionViewHolder viewHolder = new AdaptiveOptionViewHolder();
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_options, container, false);
                viewHolder.checkBox = convertView.findViewById(R.id.checkOption);
                viewHolder.radioButton = convertView.findViewById(R.id.radioOption);
                viewHolder.cardContainer = convertView.findViewById(R.id.cardContainer);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AdaptiveOptionViewHolder) convertView.getTag();
            }
            ModelAdaptiveQuestion tempQ = (ModelAdaptiveQuestion) adaptiveQuestions.get(currentIndex);
            ModelAdaptiveOption tempOption = (ModelAdaptiveOption) optionList.get(position);
            // The type comes from the question at currentIndex, which the show methods set to the
            // question passed in.
            if (tempQ.getOptionType().equalsIgnoreCase("SingleSelection")) {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.radioButton.setVisibility(View.VISIBLE);
                viewHolder.radioButton.setText(tempOption.getOptionText());
            } else {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.radioButton.setVisibility(View.GONE);
                viewHolder.checkBox.setText(tempOption.getOptionText());
            }
            // Both widgets follow the model flag so reused row views show the right state.
            if (tempOption.isSelected()) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.radioButton.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.radioButton.setChecked(false);
            }
            // Single selection leaves only the tapped option selected; other types toggle it. The
            // list keeps its order because each object is put back at its own index.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelAdaptiveOption tmp = (ModelAdaptiveOption) optionList.get(position);
                    if (tempQ.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int j = 0; j < optionList.size(); j++) {
                            ModelAdaptiveOption modelOptions = (ModelAdaptiveOption) optionList.get(j);
                            if (j == position) {
                                modelOptions.setSelected(true);
                            } else {
                                modelOptions.setSelected(false);
                            }
                            optionList.remove(j);
                            optionList.add(j, modelOptions);
                        }
                    } else {
                        if (tmp.isSelected()) {
                            tmp.setSelected(false);
                        } else {
                            tmp.setSelected(true);
                        }
                        optionList.remove(position);
                        optionList.add(position, tmp);
                    }
                    // Only the model changes here; the index strip shows the answered state on its
                    // next "ass_que_index_refresh" redraw.
                    question.setAnswered(true);
                    //Refresh (update) @adaptor
                    AdaptiveOptionAdapter.this.notifyDataSetChanged();
                }
            });
            // Same rules as the radio handler, for rows that show a checkbox.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelAdaptiveOption tmp = (ModelAdaptiveOption) optionList.get(position);
                    if (tempQ.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int j = 0; j < optionList.size(); j++) {
                            ModelAdaptiveOption modelOptions = (ModelAdaptiveOption) optionList.get(j);
                            if (j == position) {
                                modelOptions.setSelected(true);
                            } else {
                                modelOptions.setSelected(false);
                            }
                            optionList.remove(j);
                            optionList.add(j, modelOptions);
                        }
                    } else {
                        if (tmp.isSelected()) {
                            tmp.setSelected(false);
                        } else {
                            tmp.setSelected(true);
                        }
                        optionList.remove(position);
                        optionList.add(position, tmp);
                    }
                    question.setAnswered(true);
                    //Refresh (update) @adaptor
                    AdaptiveOptionAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds the reused row's children; cardContainer is looked up but not read by getView.
         */
        private class AdaptiveOptionViewHolder {
            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
            private CardView cardContainer;
        }
    }
}
