/*
 * Loads the manager-evaluation questions for one course module, shows them one at a time, and
 * posts the collected answers. onCreate reads the course, module and user ids from the launching
 * intent, builds the API service and the authorization header, and then calls
 * loadAssessmentQuestions. A successful response fills questionList and calls showQuestion, which
 * renders the question at currentIndex, recomputes the first/last flags that the prev and next
 * buttons check, and binds an OptionsAdapter for that question. Option choices are stored on
 * ModelOptions objects cached per question id in optionsByQuestion, and free text is stored per
 * question id in subjectiveAnswers. submitAssessment reads both maps to build the payload, and
 * postEvaluation opens the result screen when the response has a body.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAssessmentQuestions;
import com.zennenor.compasslearningacademy.model.ModelManagerEvaluation;
import com.zennenor.compasslearningacademy.model.ModelOptions;
import com.zennenor.compasslearningacademy.model.ModelPostAssessmentResponseManager;
import com.zennenor.compasslearningacademy.model.ModelPostManagerQuestionDetail;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import navigation.NavigationHelper;
import path.PathUtils;

/**
 * Shows the manager evaluation questions of a course module and submits the answers.
 */
public class ActitvityManagerEvalAssessment extends AppCompatActivity {

    /**
     * Passes every broadcast it receives straight to onTimerTick, which either shows the remaining
     * time or submits the assessment when the time is used up.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimerTick(intent);
        }
    };
    /**
     * Free-text answer box, shown only for subjective questions; its watcher copies each edit into
     * subjectiveAnswers.
     */
    @BindView(R.id.edittext_mannager_eval)
    AppCompatEditText subjectiveAssessment;
    @BindView(R.id.count_manager_eval)
    AppCompatTextView subjectivecountassessment;
    /**
     * Questions from the server in display order; null until the load succeeds, and indexed by
     * currentIndex everywhere else in the class.
     */
    private List questionList;
    /**
     * When true, the submit button closes the screen without a confirmation; dismissSubmitDialog
     * sets it back to false.
     */
    private boolean finishOnSubmit;
    /**
     * One detail object shared by every keystroke in the text watcher, so its selected answer
     * always holds the latest text typed.
     */
    ModelPostManagerQuestionDetail currentDetail;
    @BindView(R.id.ques_num)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.ques_time)
    AppCompatTextView mQuestionTime;
    @BindView(R.id.ques_text)
    AppCompatTextView mQuestionText;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.prev_button)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.next_button)
    AppCompatImageView mButtonNext;
    @BindView(R.id.submit_button)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.image_play)
    AppCompatImageView mImgPlayAudioVideo;
    @BindView(R.id.video_view)
    AppCompatImageView mVideoQuestionView;
    @BindView(R.id.media_content)
    RelativeLayout mLayoutMediaContent;
    private APIInterface apiService;
    private int userId;
    private int courseId;
    @BindView(R.id.question_image)
    AppCompatImageView imageQuestion;
    @BindView(R.id.subjective_video)
    AppCompatImageView video_play;
    private String authorization;
    /**
     * Maps question id to that question's option list. The first showQuestion for a question
     * stores the list, OptionsAdapter toggles selection flags on those same objects, and
     * submitAssessment reads the flags back.
     */
    private HashMap optionsByQuestion = new HashMap<Integer, ArrayList<ModelOptions>>();
    private HashMap questionCache = new HashMap<>();
    /**
     * Zero-based position in questionList of the question on screen; changed only by the prev and
     * next handlers.
     */
    private int currentIndex = 0;
    /**
     * Set by showQuestion from currentIndex and the list size; the prev and next handlers read
     * them to avoid stepping outside the list.
     */
    private boolean isFirstQuestion = false, isLastQuestion = false;
    /**
     * Id of the most recently shown subjective question; the text watcher uses it as the key in
     * answeredQuestions.
     */
    private int subjectiveQuestionId = 0;
    private int moduleId;
    private boolean flagUnused = false;
    /**
     * Media path of the question on screen, replaced on every showQuestion and used by both media
     * click handlers to build the URL.
     */
    private String contentPath = "";
    /**
     * Set by the TextAudio and TextVideo branches of showQuestion; the play button sends "audio"
     * or "video" to the media screen based on it.
     */
    private boolean isAudioContent = false;
    /**
     * Latest typed text per subjective question id; showQuestion restores it into the box and
     * submitAssessment copies it into the payload.
     */
    private HashMap subjectiveAnswers = new HashMap<Integer, String>();
    /**
     * Marks each subjective question id that has received text in the answer box.
     */
    private HashMap answeredQuestions = new HashMap<Integer, Boolean>();
    private ArrayList<ModelPostManagerQuestionDetail> answerDetails;

    /**
     * Binds the views, reads the launch ids, and then either loads the questions or, when offline,
     * shows a dialog whose OK button leaves the screen. The listeners are registered in both
     * cases.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actitvity_manager_eval_assessment);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview while the
        // config switch is on.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Enable the movement method for this textview
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        currentDetail = new ModelPostManagerQuestionDetail();
        answerDetails = new ArrayList<>();
        // The time label stays hidden, so timer ticks update text that is not displayed.
        mQuestionTime.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Each id defaults to 0 when its extra is missing, and that 0 is sent to the server
        // unchanged.
        if (intent != null) {
            courseId = intent.getIntExtra("courseID", 0);
            moduleId = intent.getIntExtra("moduleID", 0);
            userId = intent.getIntExtra("userID", 0);
        }
        apiService =
                ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // The header is the token type and access token from the stored login, joined by one
        // space; it fails if no login response is stored.
        authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // The progress bar stays up while the request runs; only showQuestion or the failure
        // callback hide it.
        if (NetworkUtils.isOnline(this)) {
            loadAssessmentQuestions();
        } else {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
            alertDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    // Leaves the screen, because without a connection no questions can be shown.
                    NavigationHelper.exit(ActitvityManagerEvalAssessment.this);
                }
            });
            alertDialog.show();
        }
        // Android calls text watchers for programmatic setText as well, so the restore and clear
        // in showQuestion also pass through here and write the same value back.
        subjectiveAssessment.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the number of characters typed against 500, e.g. "42/500" after 42
                // characters.
                subjectivecountassessment.setText(s.toString().length() + "/500");
                ModelAssessmentQuestions subjquestions = (ModelAssessmentQuestions) questionList.get(currentIndex);

                // Keyed by the id of the question on screen, so the same box can hold a different
                // answer for each subjective question.
                subjectiveAnswers.put(subjquestions.getId(),subjectiveAssessment.getText().toString());
                currentDetail.setSelectedAnswer(subjectiveAssessment.getText().toString());
                answerDetails.add(currentDetail);
                answeredQuestions.put(subjectiveQuestionId, true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
// It registers the click event for previous button which brings the previous
        // question and options list.
        mButtonPrev.setOnClickListener(v -> showPreviousQuestion(v));

// It registers the click event for next button which brings the next question
        // and options list.
        mButtonNext.setOnClickListener(v -> showNextQuestion(v));

// It registers the click event for submit button which submits the assessment.
        mButtonSubmit.setOnClickListener(v-> onSubmitClicked(v));

        // Opens the current question's audio or video in OpenMediaActivity as an online stream;
        // errors while building or starting the intent are logged, not shown.
        mImgPlayAudioVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ActitvityManagerEvalAssessment.this, OpenMediaActivity.class);
                    // With blob storage off, the URL is the API base URL plus the content prefix
                    // and the joined path; with it on, it is the organization content URL plus the
                    // joined path.
                    intent.putExtra("OnLinePath", !UserSession.blobStorageEnabled ? ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(contentPath,"/"): ApiClient.orgContentUrl + PathUtils.joinPath(contentPath, "/"));
                    intent.putExtra("IsOnline", true);
                    intent.putExtra("Type", isAudioContent ? "audio" : "video");
                    startActivity(intent);
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        });
        // Opens the question image full screen; for audio questions showQuestion turns this click
        // off, because the view then shows an audio icon.
        imageQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActitvityManagerEvalAssessment.this, OpenMediaActivity.class);
                intent.putExtra("OnLinePath", !UserSession.blobStorageEnabled ? ApiClient.baseUrl+""+ApiClient.prodContentPathSlash+""+PathUtils.joinPath(contentPath,"/") : ApiClient.orgContentUrl+""+PathUtils.joinPath(contentPath, "/"));
                intent.putExtra("Type", "image");
                intent.putExtra("IsOnline", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Used as the OK action of the offline dialog, which only closes itself.
     */
    private static void dismissDialog(CustomAlertDialog dialogView) {
        dialogView.dismiss();
    }
    /**
     * Online, asks for confirmation and submits only after OK (handled by SubmitConfirmListener);
     * offline, shows a notice and submits nothing.
     */
    private void onSubmitClicked(View v) {
        CustomAlertDialog customAlertDialog;

        if (NetworkUtils.isOnline(this)) {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(true);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.submit));
            // Checked after the title is set but before the dialog is built, so when the flag is
            // true the screen closes with no dialog shown.
            if (finishOnSubmit) {
                this.finish();
                return;
            }
            alertModel
                    .setAlertMsg(getResources().getString(R.string.submitAssessmentAlert));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(true);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            alertModel
                    .setTextNegativeBtn(getResources().getString(R.string.cancel));
            customAlertDialog = new CustomAlertDialog(this, alertModel);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(
                    new SubmitConfirmListener(this, customAlertDialog));
            // Cancel also clears finishOnSubmit, so the next submit click shows the confirmation
            // again.
            customAlertDialog.setNegativeListener(()-> dismissSubmitDialog(customAlertDialog));

        } else {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            customAlertDialog = new CustomAlertDialog(this, alertModel);
            customAlertDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(()->dismissDialog(customAlertDialog));

        }
        // Both branches assign customAlertDialog before this point, so one show call covers both.
        customAlertDialog.show();
    }

    /**
     * Clears the finish flag before closing, so a later submit click always asks again.
     */
    private void dismissSubmitDialog(CustomAlertDialog customAlertDialog) {
        finishOnSubmit = false;
        customAlertDialog.dismiss();
    }

    /**
     * Does nothing on the last question; for example, at index 3 of 4 questions isLastQuestion is
     * true and the index stays 3.
     */
    private void showNextQuestion(View view) {
        if (!isLastQuestion) {
            currentIndex += 1;
            showQuestion();
        }
    }

    /**
     * Does nothing on the first question, so currentIndex never goes below 0 through this button.
     */
    private void showPreviousQuestion(View view) {
        if (!isFirstQuestion) {
            currentIndex -= 1;
            showQuestion();
        }
    }

    /**
     * Fetches the module's manager questions with the stored authorization header. On failure the
     * progress bar is hidden and a no-connection toast is shown, but no questions appear and no
     * retry is made.
     */
    private void loadAssessmentQuestions() {
        Call<List<ModelAssessmentQuestions>> userCall = apiService
                .getAssessmentQuestionsForManager(authorization, courseId, moduleId);
        AppLogger.logDebug("ActitvityManagerEvalAssessment","CourseId--> "+courseId+" ModuleId--> "+moduleId);

        userCall.enqueue(new Callback<List<ModelAssessmentQuestions>>() {
            @Override
            public void onResponse(Call<List<ModelAssessmentQuestions>> call, Response<List<ModelAssessmentQuestions>> response) {
                try {
                    // Only a 200 with a body shows questions. Other codes and a null body leave
                    // the screen as it is. The progress bar stays visible in those cases, because
                    // only showQuestion and a failure hide it.
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            questionList = response.body();
                            showQuestion();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelAssessmentQuestions>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ActitvityManagerEvalAssessment.this, getResources().getString(R.string.noConnection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // It binds the question & options to the view container.
    // The text for question, number of question and array of options are
    // bound here.
    // The options list is displayed which may vary based on Multiple choice
    // question or Single Choice Question.
    private void showQuestion() {
        try {
            ModelAssessmentQuestions questions = (ModelAssessmentQuestions) questionList
                    .get(currentIndex);
            // Builds the counter from the one-based position, e.g. index 2 of 5 questions shows
            // "3/5".
            StringBuilder sbText = new StringBuilder();
            sbText.append(currentIndex + 1);
            sbText.append("/");
            sbText.append(questionList.size());
            mQuestionNumber.setText(sbText.toString());
            String questionType = questions.getContentType();
            contentPath = questions.getContentPath();
            // Resets the shared views to the objective layout first, so each branch below only
            // changes what differs for its type.
            mLayoutMediaContent.setVisibility(View.GONE);
            subjectiveAssessment.setVisibility(View.GONE);
            subjectivecountassessment.setVisibility(View.GONE);
            mListOptions.setVisibility(View.VISIBLE);
            if (questionType != null
                    && questionType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionText.setText(questions.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionType != null
                    && questionType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                // Detaches the options list for subjective questions; the adapter bound after this
                // block still fills it, but the list stays hidden.
                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                // Recorded so the text watcher can mark this question as answered.
                subjectiveQuestionId = questions.getId();
                mQuestionText.setText(questions.getQuestionText());
                // Restores the text typed earlier for this question, or clears text left over from
                // another subjective question.
                if (!subjectiveAnswers.containsKey(questions.getId())) {
                  subjectiveAssessment.setText("");
                } else {
                   subjectiveAssessment.setText((CharSequence) subjectiveAnswers.get(questions.getId()));
                }

            } else if (questionType != null && (questionType.equalsIgnoreCase("ImageText") || questionType.equalsIgnoreCase("Image"))) {
                // Handle image content type and show image place holder
                imageQuestion.setVisibility(View.VISIBLE);
                imageQuestion.setEnabled(true);
                imageQuestion.setClickable(true);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                mQuestionText.setText(questions.getQuestionText());
                // Glide shows the placeholder while loading and also if the image fails to load.
                RequestOptions request = new RequestOptions().error(R.mipmap.category_placeholder)
                        .placeholder(R.mipmap.category_placeholder);
                if(!UserSession.blobStorageEnabled)
                    Glide.with(this).load(ApiClient.baseUrl+""+ ApiClient.prodContentPathSlash +""+PathUtils.joinPath(contentPath,"/")).apply(request).into(imageQuestion);
                else
                    Glide.with(this).load(ApiClient.orgContentUrl+PathUtils.joinPath(contentPath,"/")).apply(request).into(imageQuestion);
            } else if ("TextAudio".equalsIgnoreCase(questionType)) {
                // Handle audio content type and show audio place holder
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                // The audio icon reuses the question image view, so its click is turned off to
                // keep the image viewer from opening.
                imageQuestion.setEnabled(false);
                imageQuestion.setClickable(false);
                Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudioContent = true;
                mQuestionText.setText(questions.getQuestionText());
            } else if ("TextVideo".equalsIgnoreCase(questionType)) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.VISIBLE);
                // Makes the play button send "video" rather than "audio" to the media screen.
                isAudioContent = false;
                // Show the video thumbnail
                mQuestionText.setText(questions.getQuestionText());
                RequestOptions request = new RequestOptions().error(R.mipmap.category_placeholder)
                        .placeholder(R.mipmap.category_placeholder);
                if(!UserSession.blobStorageEnabled)
                    Glide.with(this).load(ApiClient.baseUrl+""+ ApiClient.prodContentPathSlash +""+PathUtils.joinPath(contentPath,"/")).apply(request).into(mVideoQuestionView);
                else
                    Glide.with(this).load(ApiClient.orgContentUrl+PathUtils.joinPath(contentPath,"/")).apply(request).into(mVideoQuestionView);
            } else{
                // Any other or missing content type shows only the question text, with the options
                // list kept visible by the earlier reset.
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(sbText.toString());
                mQuestionText.setText(questions.getQuestionText());
            }
            // First point at which a loaded question is shown, so the loading indicator from
            // onCreate is removed here.
            mProgressBar.setVisibility(View.GONE);

            // Show Options according to type of question show options

            if (!optionsByQuestion.containsKey(questions.getId())) {
                optionsByQuestion.put(questions.getId(),
                        questions.getOptionsList());

            }

            // A new adapter for each shown question, built over the cached list so its clicks
            // change the objects that submitAssessment reads.
            OptionsAdapter adapter = new OptionsAdapter(questions.getId());
            mListOptions.setAdapter(adapter);

            // Enable Prev/Next button - First, last, middle ques
            if (questionList.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev
                        .setImageDrawable(ContextCompat.getDrawable(ActitvityManagerEvalAssessment.this,
                                R.drawable.ic_prev_disabled));
                mButtonNext
                        .setImageDrawable(ContextCompat.getDrawable(ActitvityManagerEvalAssessment.this,
                                R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev
                        .setImageDrawable(ContextCompat.getDrawable(ActitvityManagerEvalAssessment.this,
                                R.drawable.ic_prev_disabled));
                mButtonNext
                        .setImageDrawable(ContextCompat.getDrawable(ActitvityManagerEvalAssessment.this,
                                R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if (currentIndex == (questionList.size() - 1)) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev
                        .setImageDrawable(ContextCompat.getDrawable(ActitvityManagerEvalAssessment.this,
                                R.drawable.ic_prev_enabled));
                mButtonNext
                        .setImageDrawable(ContextCompat.getDrawable(ActitvityManagerEvalAssessment.this,
                                R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev
                        .setImageDrawable(ContextCompat.getDrawable(ActitvityManagerEvalAssessment.this,
                                R.drawable.ic_prev_enabled));
                mButtonNext
                        .setImageDrawable(ContextCompat.getDrawable(ActitvityManagerEvalAssessment.this,
                                R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
        } catch (Exception exp) {
            // Any failure while rendering (for example no question at currentIndex) hides the
            // loader and is logged, leaving the previous content on screen.
            mProgressBar.setVisibility(View.GONE);
            AppLogger.logError(exp);
        }
    }

    /**
     * A broadcast with extras submits only if it carries "isFinished"; other broadcasts with
     * extras are ignored, and one without extras updates the time label.
     */
    private void onTimerTick(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("isFinished")) {
                Toast toast = Toast.makeText(this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                submitAssessment();
            }
        } else {
            long millis = intent.getLongExtra("countdown", 0);
            // Formats milliseconds as hours:minutes:seconds with two digits each, e.g. 3725000 ms
            // gives 01:02:05 (1 hour, 62 % 60 = 2 minutes, 3725 % 60 = 5 seconds).
            String hms = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
            mQuestionTime.setText(hms);
        }
    }

    // Collects the answers of all questions and posts the evaluation.
    public void submitAssessment() {

        try {
            // Builds one detail per question in questionList order, including questions never
            // shown, and sends the whole evaluation in one request; any exception here stops the
            // submit and is only printed.
            ModelManagerEvaluation modelManagerEvaluation = new ModelManagerEvaluation();
//Fill the evaluation details
            modelManagerEvaluation.setCourseID(courseId);
            modelManagerEvaluation.setModuleID(moduleId);
            // Marks the payload as a manager evaluation.
            modelManagerEvaluation.setManagerEvaluation(true);
            modelManagerEvaluation.setUserId(userId);

            List<ModelPostManagerQuestionDetail> modelPostQuestionDetail = new ArrayList();
            for (int i = 0; i < questionList.size(); i++) {
                ModelAssessmentQuestions question = (ModelAssessmentQuestions) questionList
                        .get(i);
                ModelPostManagerQuestionDetail questionDetail = new ModelPostManagerQuestionDetail();
                // Stays empty for questions never shown and for questions with no selected option,
                // and is sent empty in those cases.
                List<Integer> apiMCQAnswerOptionIds = new ArrayList();

                // Only questions shown at least once have cached options with selection flags; the
                // else branch sends the same fields with no selected options.
                if (optionsByQuestion.containsKey(question.getId())) {
//Fill the question details
                    questionDetail.setReferenceQuestionID(question.getId());
                    questionDetail.setOptionType(question.getOptionType());
                    List options = (List) optionsByQuestion
                            .get(question.getId());
                    for (int j = 0; j < options.size(); j++) {
                        ModelOptions modelOptions = (ModelOptions) options
                                .get(j);
                        if (modelOptions.isSelected()) {
                            apiMCQAnswerOptionIds.add(
                                    modelOptions.getAssessmentOptionID());
                        }
                    }
                    // Sends the option ids in list order, e.g. options 1 and 3 selected out of
                    // three gives their two ids in that order.
                    questionDetail.setOptionAnswerId(apiMCQAnswerOptionIds);
                    // Iterate through all the entries and compare with current question id
// and formulate the subjective answer text
                    Set<Map.Entry<Integer, String>> entries = subjectiveAnswers.entrySet();
                    // Scans every stored answer for a matching id; with no match, the selected
                    // answer on this detail is left unset.
                    for (Map.Entry<Integer, String> entry : entries) {
                        int qid = entry.getKey();
                        String stSubjectiveAnswerText = entry.getValue();
                        if (qid == question.getId())
                            questionDetail.setSelectedAnswer(stSubjectiveAnswerText);
                    }
                } else {
                    //Fill the question details
                    questionDetail.setReferenceQuestionID(question.getId());
                    questionDetail.setOptionType(question.getOptionType());
                    questionDetail.setOptionAnswerId(apiMCQAnswerOptionIds);
                    Set<Map.Entry<Integer, String>> entries = subjectiveAnswers.entrySet();
                    for (Map.Entry<Integer, String> entry : entries) {
                        int qid = entry.getKey();
                        String stSubjectiveAnswerText = entry.getValue();
                        if (qid == question.getId())
                            questionDetail.setSelectedAnswer(stSubjectiveAnswerText);
                    }

                }
                // One detail is added per question, so the payload holds as many details as
                // questionList has questions.
                modelPostQuestionDetail.add(questionDetail);
            }
            modelManagerEvaluation.setaPIPostQuestionDetails(modelPostQuestionDetail);
            AppLogger.logInfo("xex", "exxex");
            // The request runs in the background; this method returns before the server responds.
            postEvaluation(modelManagerEvaluation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking progress dialog, posts the evaluation, and on a response with a body passes
     * the result fields to AssessmentManagerResultActivity and closes this screen.
     */
    private void postEvaluation(ModelManagerEvaluation modelManagerEvaluation) {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        // Not cancelable, so the user cannot tap or go back while the post is in progress; each
        // callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        Call<ModelPostAssessmentResponseManager> userCall = apiService
                .postAssessmentQuestionManager(authorization, modelManagerEvaluation);
        userCall.enqueue(new Callback<ModelPostAssessmentResponseManager>() {
            @Override
            public void onResponse(Call<ModelPostAssessmentResponseManager> call, Response<ModelPostAssessmentResponseManager> response) {

                try {
                    progressDialog.dismiss();
                    // A response without a body (including error codes) closes the dialog but
                    // leaves the user on the questions screen.
                    if (response.body() != null) {
                        ModelPostAssessmentResponseManager modelPostAssessmentResponse = response.body();
                        Intent intent = new Intent(ActitvityManagerEvalAssessment.this, AssessmentManagerResultActivity.class);
                        intent.putExtra("assessmentResult", modelPostAssessmentResponse.getAssessmentResult());
                        intent.putExtra("postAssessmentStatus", modelPostAssessmentResponse.getPostAssessmentStatus());
                        intent.putExtra("marksObtained", modelPostAssessmentResponse.getMarksObtained());
                        intent.putExtra("totalMarks", modelPostAssessmentResponse.getTotalMarks());
                        intent.putExtra("percentage", modelPostAssessmentResponse.getPercentage());
                        intent.putExtra("insertedID", modelPostAssessmentResponse.getInsertedID());
                        ActitvityManagerEvalAssessment.this.startActivity(intent);
                        // Finishing keeps the questions screen out of the back stack behind the
                        // result.
                        ActitvityManagerEvalAssessment.this.finish();
                    }
                } catch (Exception ex) {
                    AppLogger.logError(ex);
                }
            }

            @Override
            public void onFailure(Call<ModelPostAssessmentResponseManager> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(ActitvityManagerEvalAssessment.this, getResources().getString(R.string.noConnection), Toast.LENGTH_SHORT).show();
                    // An Error here fails the cast with a ClassCastException, which the catch
                    // below logs instead.
                    AppLogger.logError((Exception) t);
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        });

    }

    // Method for binding the options list in the list view which can be
    // selected and unselected.
    private class OptionsAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * The same list object stored in optionsByQuestion for this question, so selection changes
         * made here are kept in that cache.
         */
        List options;

        /**
         * Looks the list up by id, so showQuestion must cache the options before creating the
         * adapter.
         */
        public OptionsAdapter(int questionId) {
            options = (List) optionsByQuestion.get(questionId);
            inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One row per option; it fails if the cached list for the question is null.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row reuses the holder stored in its tag, so the child views are looked up
            // only when a row is first inflated.
            OptionViewHolder holder = new OptionViewHolder();
            if (convertView == null) {
                //Inflate custom layout
                convertView = inflater.inflate(R.layout.item_options, parent,
                        false);
                holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.checkOption);
                holder.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radioOption);
                holder.cardView = (CardView) convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            // Read from currentIndex when the row is drawn; each showQuestion binds a new adapter,
            // so this matches the adapter's question.
            final ModelAssessmentQuestions question = (ModelAssessmentQuestions) questionList
                    .get(currentIndex);
            final ModelOptions tempObject = (ModelOptions) options.get(position);

            // SingleSelection shows radio buttons; every other option type shows checkboxes.
            if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.radioButton.setText(tempObject.getOptionText());
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setText(tempObject.getOptionText());
            }

            // Sets both controls from the stored flag so a recycled row never shows the checked
            // state of another option.
            if (tempObject.isSelected()) {
                holder.checkBox.setChecked(true);
                holder.radioButton.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.radioButton.setChecked(false);
            }

            // The radio and checkbox handlers below do the same thing, so whichever control is
            // visible updates the same flags.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ModelOptions optional = (ModelOptions) options.get(position);
                    // For MCQ change status on every selection click
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        // Single choice: the tapped option becomes the only selected one; e.g.
                        // tapping position 1 of three gives false, true, false.
                        for (int i = 0; i < options.size(); i++) {

                            ModelOptions tempObject = (ModelOptions) options.get(i);

                            if(i == position)
                            {
                                tempObject.setSelected(true);
                            }
                            else {
                                tempObject.setSelected(false);
                            }
                            // Removes and re-adds the same object at the same index, so order and
                            // contents stay the same.
                            options.remove(i);
                            options.add(i, tempObject);
                        }
                    } else {
                        // Multiple choice: tapping flips only the tapped option, so any number of
                        // options can be selected.
                        if (optional.isSelected()) {
                            optional.setSelected(false);
                        } else {
                            optional.setSelected(true);
                        }
                        options.remove(position);
                        options.add(position, optional);
                    }
                    // Redraws every row, so options that were cleared in single-choice mode lose
                    // their check.
                    notifyDataSetChanged();
                }

            });

            // Same logic as the radio handler, used when the row shows a checkbox.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ModelOptions optional = (ModelOptions) options.get(position);
                    // For MCQ change status on every selection click
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {

                            ModelOptions tempObject = (ModelOptions) options.get(i);

                            if(i == position)
                            {
                                tempObject.setSelected(true);
                            }
                            else {
                                tempObject.setSelected(false);
                            }
                            options.remove(i);
                            options.add(i, tempObject);
                        }
                    } else {
                        if (optional.isSelected()) {
                            optional.setSelected(false);
                        } else {
                            optional.setSelected(true);
                        }
                        options.remove(position);
                        options.add(position, optional);
                    }
                    notifyDataSetChanged();
                }

            });

            return convertView;
        }

        /**
         * Cached in each row's tag so recycled rows reuse these child views.
         */
        private class OptionViewHolder {
            private CardView cardView;
            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
        }

    }
}
