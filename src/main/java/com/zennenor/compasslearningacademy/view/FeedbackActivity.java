/*
 * Runs a feedback questionnaire screen. On start it reads course, module and feedback ids from the
 * launching intent, asks the server for a configuration id, then fetches that configuration's
 * question list and shows one question at a time. Each question is shown as a list of options, a
 * free-text box or a five-level emoji rating, depending on its type string. Answers live in maps
 * keyed by question id, so they survive moving back and forth. The prev and next buttons move
 * currentQuestionIndex and re-render through showCurrentQuestion, which also sets the arrow icons
 * and submit visibility. On submit, after a confirmation dialog, one record per question is built
 * and posted only when the answered map holds at least as many entries as there are questions.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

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

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelFeedbackOption;
import com.zennenor.compasslearningacademy.model.ModelFeedbackQuestion;
import com.zennenor.compasslearningacademy.model.ModelFeedbackSubmit;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import navigation.NavigationHelper;
import app.network.ApiClient;
import app.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class FeedbackActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Option lists keyed by question id, filled the first time an objective question is shown. The
     * adapter then reuses the same option objects and their selected flags when the user returns
     * to that question.
     */
    private HashMap optionsByQuestionId = new HashMap<>();
    /**
     * Chosen value per question id: the picked option's id for objective questions, or the emoji
     * level 1 to 5 for rating questions. A cleared rating is stored as 0.
     */
    private HashMap selectedAnswers = new HashMap<>();
    /**
     * Zero-based position in questions. The prev and next listeners change it only when the two
     * flags below allow, which keeps it inside the list.
     */
    private int currentQuestionIndex = 0;
    /**
     * Id of the most recently shown subjective question; the text watcher uses it as the key into
     * answeredQuestions.
     */
    private int subjectiveQuestionId = 0;
    /**
     * Both flags are recomputed in showCurrentQuestion and gate the prev and next listeners. They
     * start true, so neither button moves the index before questions have loaded.
     */
    private boolean isFirstQuestion = true;
    private boolean isLastQuestion = true;
    /**
     * Typed free-text answers keyed by question id, written back into the edit box when a
     * subjective question is shown again.
     */
    private HashMap subjectiveAnswers = new HashMap<>();
    /**
     * Ids of questions counted as answered. submitAnswers compares only this map's size with the
     * question count; the Boolean values are never read.
     */
    private HashMap answeredQuestions = new HashMap<>();
    /**
     * Set from the body of the second network call and null until then, so every handler that
     * indexes it relies on the questions having loaded.
     */
    private List questions;
    private APIInterface apiService;
    /**
     * Header value built as token type, a space, then the access token; for type Bearer and token
     * abc it reads "Bearer abc".
     */
    private String authorization;
    /**
     * The intent ids are kept as strings, default to "0" when their extra is absent, and are
     * parsed with Integer.parseInt where they are used.
     */
    private String feedbackId;
    private String courseId;
    private String moduleId;

    @BindView(R.id.question_number)
    AppCompatTextView mQuestionNumber;

    @BindView(R.id.question_text)
    AppCompatTextView mQuestionText;

    @BindView(R.id.list_options)
    ListView mListOptions;

    @BindView(R.id.emojiLayout)
    LinearLayout mEmojiLayout;

    @BindView(R.id.emojiLevel1)
    AppCompatImageView mEmojiLevel1;

    @BindView(R.id.emojiLevel2)
    AppCompatImageView mEmojiLevel2;

    @BindView(R.id.emojiLevel3)
    AppCompatImageView mEmojiLevel3;

    @BindView(R.id.emojiLevel4)
    AppCompatImageView mEmojiLevel4;

    @BindView(R.id.emojiLevel5)
    AppCompatImageView mEmojiLevel5;

    @BindView(R.id.btnPrev)
    AppCompatImageView mButtonPrev;

    @BindView(R.id.editOptionSubjective)
    AppCompatEditText mEditSubjectiveAnswer;

    @BindView(R.id.btnNext)
    AppCompatImageView mButtonNext;

    @BindView(R.id.btnSubmit)
    AppCompatButton mButtonSubmit;

    @BindView(R.id.levelSelectedText)
    AppCompatTextView mSelectedText;

    @BindView(R.id.poorFeedback)
    AppCompatTextView mPoorText;

    @BindView(R.id.fairFeedback)
    AppCompatTextView mFairText;

    @BindView(R.id.averageFeedback)
    AppCompatTextView mAverageText;

    @BindView(R.id.goodFeedback)
    AppCompatTextView mGoodText;

    @BindView(R.id.excellentFeedback)
    AppCompatTextView mExcellentText;

    @BindView(R.id.progressFeedback)
    ProgressBar progressFeedback;

    /**
     * Read from the isOJT extra. It is sent with each submission and chooses which success and
     * failure messages postFeedback shows.
     */
    boolean isOjt = false;


    /**
     * Binds the views, reads the intent extras, starts the two-step fetch when online, and wires
     * the text, navigation, submit and emoji listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        // When the app config asks for it, FLAG_SECURE keeps this window's content out of
        // screenshots and screen recordings.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Lets long question text scroll inside its text view.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        // All three answer widgets start hidden until the first question's type picks one of them.
        mEmojiLayout.setVisibility(View.GONE);
        mSelectedText.setVisibility(View.GONE);
        mListOptions.setVisibility(View.GONE);
        // Service proxy built from the shared Retrofit client; the three requests in this screen
        // all go through it.
        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // Expects a login response to be held in the session already; the resulting token string
        // is passed as the authorization argument on each request.
        authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // getExtras() is dereferenced directly, so the activity expects to be started with a
        // bundle. Each missing key falls back to a default value.
        if (getIntent().getExtras().containsKey("feedbackId")) {
            feedbackId = getIntent().getExtras().getString("feedbackId");
        } else {
            feedbackId = "0";
        }
        if (getIntent().getExtras().containsKey("courseID")) {
            courseId = getIntent().getExtras().getString("courseID");
        } else {
            courseId = "0";
        }
        if (getIntent().getExtras().containsKey("moduleId")) {
            moduleId = getIntent().getExtras().getString("moduleId");
        } else {
            moduleId = "0";
        }
        if (getIntent().getExtras().containsKey("isOJT")) {
            isOjt = getIntent().getExtras().getBoolean("isOJT");
        } else {
            isOjt = false;
        }

        // With no connection nothing is fetched, and the dialog's OK button sends the user to the
        // login screen.
        if (NetworkUtils.isOnline(this)) {
            fetchFeedbackConfiguration(feedbackId);
        } else {
            final ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(FeedbackActivity.this, alertModel);
            // Sizes the dialog to its content and gives its window a transparent background, so
            // only the dialog's own layout is drawn.
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    NavigationHelper.navigateToLogin(FeedbackActivity.this);
                }
            });
            alertDialog.show();
        }
        // Saves the typed text into subjectiveAnswers on every edit so it can be restored when the
        // user navigates back to the question.
        mEditSubjectiveAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text counts as an answer. Whitespace-only input takes the else
                // branch and clears both entries.
                if (mEditSubjectiveAnswer.getText().toString().trim().length() > 0) {
                    ModelFeedbackQuestion ques = (ModelFeedbackQuestion) questions.get(currentQuestionIndex);
                    // The setText calls in showCurrentQuestion also fire this watcher. Restoring a
                    // saved answer therefore marks the question answered again, and restoring
                    // empty text clears its entries.
                    subjectiveAnswers.put(ques.getId(), mEditSubjectiveAnswer.getText().toString());
                    answeredQuestions.put(subjectiveQuestionId, Boolean.TRUE);
                } else {
                    answeredQuestions.remove(subjectiveQuestionId);
                    subjectiveAnswers.remove(subjectiveQuestionId);
                }
            }
        });
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFirstQuestion stops the index from stepping below 0.
                if (!isFirstQuestion) {
                    currentQuestionIndex--;
                    showCurrentQuestion();
                }
            }
        });
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLastQuestion stops the index from stepping past the final position.
                if (!isLastQuestion) {
                    currentQuestionIndex++;
                    showCurrentQuestion();
                }
            }
        });
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before submitting; submitAnswers still checks separately
                // that enough questions are answered.
                if (NetworkUtils.isOnline(FeedbackActivity.this)) {
                    final ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(true);
                    alertModel.setInfo(true);
                    alertModel.setAlertTitle("");
                    alertModel.setAlertMsg(getResources().getString(R.string.submitFeedbackAlert));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(true);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.yes));
                    alertModel.setTextNegativeBtn(getResources().getString(R.string.no));
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(FeedbackActivity.this, alertModel);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // submitAnswers runs while this dialog is still open, so the
                            // missing-answers dialog it may show is created before this one is
                            // dismissed.
                            submitAnswers();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    // Being offline at submit time only informs the user. Unlike the start-up
                    // case, the user stays on this screen with the answers kept.
                    final ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
                    alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(FeedbackActivity.this, alertModel);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }

            }
        });

        // The five emoji views share the activity's onClick, which tells them apart by view id.
        mEmojiLevel1.setOnClickListener(this);
        mEmojiLevel2.setOnClickListener(this);
        mEmojiLevel3.setOnClickListener(this);
        mEmojiLevel4.setOnClickListener(this);
        mEmojiLevel5.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * First of two chained requests: it turns the feedback id into a configuration id, which
     * fetchFeedbackQuestions then uses. configId must be numeric, because Integer.parseInt throws
     * on anything else before the request is queued.
     */
    private void fetchFeedbackConfiguration(String configId) {
        progressFeedback.setVisibility(View.VISIBLE);
        apiService.getFeedbackConfigurationID(authorization, Integer.parseInt(configId)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressFeedback.setVisibility(View.GONE);
                try {
                    // The body is read as a numeric string. A non-numeric or null body lands in
                    // the catch. An id of 0 ends the chain with no question shown.
                    int id = Integer.parseInt((String) response.body());
                    if (id != 0)
                        fetchFeedbackQuestions(id);
                } catch (Exception e) {
                    progressFeedback.setVisibility(View.GONE);
                    AppLogger.logError(e);
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressFeedback.setVisibility(View.GONE);
                // A transport failure is reported with the no-internet message whatever its actual
                // cause.
                Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the questions for the configuration and renders the one at currentQuestionIndex, which
     * is 0 on first load. A null body leaves questions unset, so nothing is rendered. The progress
     * bar was already hidden by the first callback.
     */
    private void fetchFeedbackQuestions(int configID) {
        apiService.getFeedbackQuestions(authorization, configID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    questions = (List) response.body();
                    showCurrentQuestion();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renders the question at currentQuestionIndex. It sets the "n/total" label, shows one of
     * three answer widgets by question type, restores any saved answer, then updates the
     * navigation state. Any exception, such as questions still being null, is logged and leaves
     * the screen as it was.
     */
    private void showCurrentQuestion() {
        try {
            ModelFeedbackQuestion ques = (ModelFeedbackQuestion) questions.get(currentQuestionIndex);
            // The displayed number is one-based; index 2 of 5 questions shows "3/5".
            mQuestionNumber.setText(((currentQuestionIndex + 1)) + "/" + questions.size());
            mQuestionText.setText(ques.getQuestionText());
            // The type match ignores case. Any type other than objective or subjective is handled
            // as an emoji rating question.
            if (ques.getQuestionType().equalsIgnoreCase("objective")) {
                hideKeyboard();
                mEditSubjectiveAnswer.setVisibility(View.GONE);
                // Only the first visit stores the option list, so selection flags set through the
                // adapter are kept on later visits.
                if (!optionsByQuestionId.containsKey(ques.getId())) {
                    optionsByQuestionId.put(ques.getId(), ques.getOptionsList());
                }
                // A new adapter is built on each render, bound to this question's stored option
                // list.
                OptionsAdapter adapter = new OptionsAdapter(ques.getId());
                mListOptions.setAdapter(adapter);
                mEmojiLayout.setVisibility(View.GONE);
                mSelectedText.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (ques.getQuestionType().equalsIgnoreCase("subjective")) {
                mEditSubjectiveAnswer.setVisibility(View.VISIBLE);
                mEditSubjectiveAnswer.requestFocus();
                showKeyboard();
                mEmojiLayout.setVisibility(View.GONE);
                mSelectedText.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                // Set before the setText below, because setText fires the text watcher, and that
                // watcher keys the answered flag by this id.
                subjectiveQuestionId = ques.getId();
                if (subjectiveAnswers.containsKey(ques.getId())) {
                    mEditSubjectiveAnswer.setText((String) subjectiveAnswers.get(ques.getId()));
                } else {
                    mEditSubjectiveAnswer.setText("");
                }
            } else {
                mEditSubjectiveAnswer.setVisibility(View.GONE);
                mEmojiLayout.setVisibility(View.VISIBLE);
                mSelectedText.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.GONE);
                int optID = 0;
                // Restores the saved level, or 0 (nothing highlighted) when the question has no
                // rating yet.
                if (selectedAnswers.containsKey(ques.getId())) {
                    optID = (int) selectedAnswers.get(ques.getId());
                }
                updateEmojiSelection(optID);
            }
            // With one question, both arrows are disabled and submit shows. On the first of
            // several questions only next is enabled. On the last only prev is enabled and submit
            // shows. In between both are enabled, and submit is hidden while keeping its layout
            // space (INVISIBLE).
            if (questions.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_navigate_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_navigate_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentQuestionIndex == 0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_navigate_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_navigate_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if (currentQuestionIndex == questions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_navigate_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_navigate_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);

            } else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_navigate_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_navigate_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    // Tapping the emoji that is already selected clears the rating for the question.
    @Override
    public void onClick(View v) {

        // Requires questions to be loaded. The emoji layout starts hidden and is made visible only
        // when showCurrentQuestion renders a rating question.
        ModelFeedbackQuestion currentQuestion = (ModelFeedbackQuestion) questions.get(currentQuestionIndex);
        // The tapped emoji's level. It is written to selectedAnswers after the switch, unless the
        // tap cleared a rating and returned early.
        int selectedOption = 0;
        // Every case follows the same steps. If the stored level equals this emoji's level, the
        // rating resets to 0, the answered mark is dropped and the method returns. Otherwise the
        // question is marked answered and the emoji is highlighted. With a stored 3, tapping level
        // 3 clears it to 0, while tapping level 5 stores 5.
        switch (v.getId()) {
            case R.id.emojiLevel1:
                selectedOption = 1;
                if (selectedAnswers.containsKey(currentQuestion.getId())) {
                    if (((int) selectedAnswers.get(currentQuestion.getId())) == 1) {
                        updateEmojiSelection(0);
                        answeredQuestions.remove(currentQuestion.getId());
                        selectedAnswers.put(currentQuestion.getId(), 0);
                        return;
                    } else {
                        answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                    }
                } else {
                    answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                }
                updateEmojiSelection(selectedOption);
                break;
            case R.id.emojiLevel2:
                selectedOption = 2;
                if (selectedAnswers.containsKey(currentQuestion.getId())) {
                    if (((int) selectedAnswers.get(currentQuestion.getId())) == 2) {
                        updateEmojiSelection(0);
                        answeredQuestions.remove(currentQuestion.getId());
                        selectedAnswers.put(currentQuestion.getId(), 0);
                        return;
                    } else {
                        answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                    }
                } else {
                    answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                }
                updateEmojiSelection(selectedOption);
                break;
            case R.id.emojiLevel3:
                selectedOption = 3;
                if (selectedAnswers.containsKey(currentQuestion.getId())) {
                    if (((int) selectedAnswers.get(currentQuestion.getId())) == 3) {
                        updateEmojiSelection(0);
                        answeredQuestions.remove(currentQuestion.getId());
                        selectedAnswers.put(currentQuestion.getId(), 0);
                        return;
                    } else {
                        answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                    }
                } else {
                    answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                }
                updateEmojiSelection(selectedOption);
                break;
            // Ends in the same state as the other cases; only the order of the highlight and the
            // answered mark differs.
            case R.id.emojiLevel4:
                selectedOption = 4;
                if (selectedAnswers.containsKey(currentQuestion.getId())) {
                    if (((int) selectedAnswers.get(currentQuestion.getId())) == 4) {
                        updateEmojiSelection(0);
                        answeredQuestions.remove(currentQuestion.getId());
                        selectedAnswers.put(currentQuestion.getId(), 0);
                        return;
                    } else {
                        answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                        updateEmojiSelection(selectedOption);
                    }
                } else {
                    updateEmojiSelection(selectedOption);
                    answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                }

                break;
            case R.id.emojiLevel5:
                selectedOption = 5;
                if (selectedAnswers.containsKey(currentQuestion.getId())) {
                    if (((int) selectedAnswers.get(currentQuestion.getId())) == 5) {
                        updateEmojiSelection(0);
                        answeredQuestions.remove(currentQuestion.getId());
                        selectedAnswers.put(currentQuestion.getId(), 0);
                        return;
                    } else {
                        answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                    }
                } else {
                    answeredQuestions.put(currentQuestion.getId(), Boolean.TRUE);
                }
                updateEmojiSelection(selectedOption);
                break;
            // A tap from any other view changes nothing.
            default:
                return;
        }
        // Reached only when a level was chosen rather than cleared.
        selectedAnswers.put(currentQuestion.getId(), selectedOption);
    }

    /**
     * Resets all five emojis to their plain icons, then swaps in the selected icon for levels 1 to
     * 5 and shows the matching label. Level 0 clears the selected-level text and leaves label
     * visibility unchanged, as does any value outside 0 to 5.
     */
    private void updateEmojiSelection(int emojiLevel) {
        mEmojiLevel1.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_very_dissatisfied));
        mEmojiLevel2.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_dissatisfied));
        mEmojiLevel3.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_neutral));
        mEmojiLevel4.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_satisfied));
        mEmojiLevel5.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_very_satisfied));
        switch (emojiLevel) {
            case 1:
                mEmojiLevel1.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_very_dissatisfied_sel));
                break;
            case 2:
                mEmojiLevel2.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_dissatisfied_sel));
                break;
            case 3:
                mEmojiLevel3.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_neutral_sel));
                break;
            case 4:
                mEmojiLevel4.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_satisfied_sel));
                break;
            case 5:
                mEmojiLevel5.setImageDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.drawable.ic_sentiment_very_satisfied_sel));
                break;
            case 0:
                mSelectedText.setText("");
                break;
        }
        // For levels 1 to 4 exactly one of the first four labels is made visible, and the code
        // after the switch hides the fifth. Case 5 shows the fifth label and returns early.
        switch (emojiLevel) {

            case 1:
                mPoorText.setVisibility(View.VISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.VISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.VISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.VISIBLE);
                break;
            case 5:
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                mExcellentText.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        // Hides the fifth label for levels 1 to 4.
        mExcellentText.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes the soft keyboard for the window that holds the answer box; called when an objective
     * question is shown.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditSubjectiveAnswer.getWindowToken(), 0);
    }

    /**
     * SHOW_IMPLICIT makes a non-forced request for the keyboard; called right after the answer box
     * requests focus for a subjective question.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEditSubjectiveAnswer, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Builds one ModelFeedbackSubmit per question, in list order. Each record carries the course,
     * module, OJT flag, question id and type, plus the answer field for that type. The list is
     * posted only when answeredQuestions is large enough; otherwise a dialog asks the user to
     * answer all questions.
     */
    private void submitAnswers() {
        List submitFeedback = new ArrayList();
        for (int i = 0; i < questions.size(); i++) {
            ModelFeedbackQuestion ques = (ModelFeedbackQuestion) questions.get(i);
            ModelFeedbackSubmit submission = new ModelFeedbackSubmit();
            // courseId and moduleId are parsed again for each question; a non-numeric extra throws
            // NumberFormatException here.
            submission.setCourseId(Integer.parseInt(courseId));
            submission.setIsojt(isOjt);
            submission.setModuleId(Integer.parseInt(moduleId));
            submission.setQuestionId(ques.getId());
            submission.setQuestionType(ques.getQuestionType());
            if (ques.getQuestionType().equalsIgnoreCase("objective")) {
                // An unanswered objective question leaves the option id unset; an answered one
                // sends the chosen option's id.
                if (selectedAnswers.containsKey(ques.getId())) {
                    int optSelected = (int) selectedAnswers.get(ques.getId());
                    submission.setOptionId(optSelected);
                }
            } else if (ques.getQuestionType().equalsIgnoreCase("subjective")) {
                // This can be null when the question was never answered or its text was cleared.
                String answer = (String) subjectiveAnswers.get(ques.getId());
                submission.setSubjectiveAnswer(answer);
            } else {
                if (selectedAnswers.containsKey(ques.getId())) {
                    // A cleared rating is stored as 0 and sent as 0. A question never rated leaves
                    // the rating unset.
                    Integer rating = (Integer) selectedAnswers.get(ques.getId());
                    submission.setRating(rating);
                }
            }

            submitFeedback.add(submission);
        }
        // Only submit once every question has been answered.
        if ((answeredQuestions != null) && (answeredQuestions.size() >= questions.size()))
            postFeedback(submitFeedback);
        else {
            // This dialog only informs the user. The answer maps are left untouched, so the user
            // can fill the gaps and submit again.
            final ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle("");
            alertModel.setAlertMsg(getResources().getString(R.string.answer_aii_question));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(FeedbackActivity.this, alertModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {

                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Sends the whole list in one request while the progress bar shows. HTTP 200 shows a success
     * toast and closes the screen. Any other status, or a transport failure, shows a failure toast
     * and keeps the answers in place for another try.
     */
    private void postFeedback(List submission) {
        progressFeedback.setVisibility(View.VISIBLE);
        apiService.postFeedback(authorization, submission).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressFeedback.setVisibility(View.GONE);
                // Only status 200 counts as success; other 2xx codes such as 201 take the failure
                // branch.
                if (response.code() == 200) {
                    Toast.makeText(FeedbackActivity.this, isOjt ? getResources().getString(R.string.ojt_submitted) : getResources().getString(R.string.feedback_submitted), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FeedbackActivity.this, isOjt ? getResources().getString(R.string.failed_to_submit_ojt) : getResources().getString(R.string.failed_to_submit_feedback), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressFeedback.setVisibility(View.GONE);
                Toast.makeText(FeedbackActivity.this, isOjt ? getResources().getString(R.string.failed_to_submit_ojt) : getResources().getString(R.string.failed_to_submit_feedback), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adapter over one objective question's option list from optionsByQuestionId. Each row shows a
     * radio button, and a tap records the selection in the option objects and in selectedAnswers.
     */
    private class OptionsAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        List options;

        public OptionsAdapter(int questionID) {
            // Holds the same list object that is stored in the map, so selection changes made here
            // are still there when the question is shown again.
            options = (List) optionsByQuestionId.get(questionID);
            inflater = (LayoutInflater) FeedbackActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on each call, but it is replaced by the tagged holder when an
            // existing row view is reused.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_options, parent, false);
                holder.checkBox = convertView.findViewById(R.id.checkOption);
                holder.radioButton = convertView.findViewById(R.id.radioOption);
                holder.cardView = convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // ques is captured for the click handlers below and is taken from currentQuestionIndex
            // at the time the row is rendered.
            final ModelFeedbackQuestion ques = (ModelFeedbackQuestion) questions.get(currentQuestionIndex);
            final ModelFeedbackOption options = (ModelFeedbackOption) this.options.get(position);
            // The checkbox is kept in step with the selection but hidden; only the radio button is
            // visible.
            holder.checkBox.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setText(options.getOption());
            if (options.isSelected()) {
                holder.checkBox.setChecked(true);
                holder.radioButton.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.radioButton.setChecked(false);
            }
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: the tapped option is flagged selected, all others are
                    // cleared, the question is marked answered, and selectedAnswers gets that
                    // option's id. Tapping an option whose id is 42 stores 42.
                    ModelFeedbackOption selectedOption = (ModelFeedbackOption) OptionsAdapter.this.options.get(position);
                    for (int i = 0; i < OptionsAdapter.this.options.size(); i++) {
                        ModelFeedbackOption opts = (ModelFeedbackOption) OptionsAdapter.this.options.get(i);
                        if (i == position) {
                            opts.setSelected(true);
                            answeredQuestions.put(ques.getId(), Boolean.TRUE);
                        } else {
                            opts.setSelected(false);
                        }
                        // Each option is removed and re-added at the same index, so the list keeps
                        // its order and size throughout the loop.
                        OptionsAdapter.this.options.remove(i);
                        OptionsAdapter.this.options.add(i, opts);
                    }
                    selectedAnswers.put(ques.getId(), selectedOption.getId());
                    // Redraws the rows so every radio button matches its option's flag.
                    notifyDataSetChanged();
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like the radio handler, except that tapping an already selected option
                    // removes the answered mark while the option stays selected.
                    ModelFeedbackOption selectedOption = (ModelFeedbackOption) OptionsAdapter.this.options.get(position);
                    for (int i = 0; i < OptionsAdapter.this.options.size(); i++) {
                        ModelFeedbackOption opts = (ModelFeedbackOption) OptionsAdapter.this.options.get(i);
                        if (i == position) {
                            if (opts.isSelected()) {
                                answeredQuestions.remove(ques.getId());
                            } else {
                                answeredQuestions.put(ques.getId(), Boolean.TRUE);
                            }

                            opts.setSelected(true);
                        } else {
                            opts.setSelected(false);
                        }
                        OptionsAdapter.this.options.remove(i);
                        OptionsAdapter.this.options.add(i, opts);
                    }
                    selectedAnswers.put(ques.getId(), selectedOption.getId());
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Row views looked up once at inflation and kept in the view's tag, so reused rows skip
         * the lookups.
         */
        private class ViewHolder {
            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
            private CardView cardView;
        }

    }
}
