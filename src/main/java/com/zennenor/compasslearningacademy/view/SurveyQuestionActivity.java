/*
 * Runs a survey screen: it fetches the survey's questions over Retrofit, shows one question at a
 * time, keeps the user's answers in memory and posts them back after a confirmation. onCreate
 * binds the views and builds the auth header and API client, then calls loadSurvey, whose response
 * fills questions and calls showQuestion. Prev and Next move questionIndex and call showQuestion
 * again, which renders either an option list through SurveyOptionAdapter or a text box for other
 * sections, and then updateNavigationButtons. Selections live on the option objects and in
 * selectedOptionIds, and typed answers live in subjectiveAnswers. questionIndex is the shared
 * cursor read by the adapter and the text watcher. A Submit tap runs an online check, a confirm
 * dialog, collectAnswersAndSubmit and then submitSurvey, which closes the screen when the call
 * ends.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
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

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelSurvey;
import com.zennenor.compasslearningacademy.model.ModelSurveyOption;
import com.zennenor.compasslearningacademy.model.ModelSurveyQuestion;
import com.zennenor.compasslearningacademy.model.ModelSurveySubmitOption;
import com.zennenor.compasslearningacademy.model.ModelSurveySubmitRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

/**
 * Shows the questions of a survey one at a time and submits the answers.
 * Questions can be objective and subjective
 */



public class SurveyQuestionActivity extends AppCompatActivity {

    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.surveySubjective)
    AppCompatEditText mSurveySubjective;

    /**
     * Shows the typed length against subjectiveMaxLength, for example 42/500, and is refreshed by
     * the text watcher set up in onCreate.
     */
    @BindView(R.id.subjectiveAnsTextCount)
    AppCompatTextView subjectiveAnsTextCount;

    /**
     * Created in onCreate from ApiClient.plainRetrofit; loadSurvey and submitSurvey both make
     * their calls through it.
     */
    private APIInterface apiInterface;
    /**
     * Token type, a space and the access token from UserSession.loginResponse, sent with every
     * request made by this screen.
     */
    private String authHeader;
    /**
     * Comes from the launching intent under the key ModelSurvey; its id selects which questions to
     * load and is written into the submit request.
     */
    private ModelSurvey survey;
    /**
     * Shown while the submit call runs and dismissed in each callback path of submitSurvey.
     */
    private ProgressDialog progressDialog;

    /**
     * Zero-based position of the shown question in questions; showQuestion, the adapter and the
     * text watcher all read it, so it must change before showQuestion is called.
     */
    private int questionIndex = 0;
    /**
     * Only appears in the counter text, for example 120/500.
     */
    private int subjectiveMaxLength = 500;
    /**
     * Raw list of ModelSurveyQuestion from the getSurvey response; it stays null until that
     * response arrives, which the Next handler checks.
     */
    private List questions;

    /**
     * Set by updateNavigationButtons and checked by the Prev and Next handlers alongside the index
     * bounds.
     */
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion  = false;

    /**
     * Maps a question id to a single option id that is currently selected for that question. A
     * later click overwrites the earlier value.
     */
    private HashMap selectedOptionIds   = new HashMap<>();
    /**
     * Gets true under option ids when options are picked in the adapter and under the id of the
     * subjective question being typed in; option entries are removed when those options are
     * cleared.
     */
    private HashMap answeredFlags       = new HashMap<>();
    /**
     * Maps a question id to the text last typed for it; showQuestion restores it into the text box
     * and collectAnswersAndSubmit sends it.
     */
    private HashMap subjectiveAnswers   = new HashMap<>();

    /**
     * Replaced by the HTTP code of a non-empty getSurvey response.
     */
    private int     responseCode                = 200;
    /**
     * Id of the last subjective question shown, set by showQuestion; the text watcher flags it in
     * answeredFlags.
     */
    private int     currentSubjectiveQuestionId = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_question);

        // Must run after setContentView because it looks the bound views up in the inflated
        // layout, and every later line uses them.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while this
        // config switch is on.
        if(AppConfig.screenCaptureBlocked){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Any exception here is printed, and onCreate continues with whichever of these fields
        // were set before it.
        try{
            authHeader  = UserSession.loginResponse.getToken_type()+" "+UserSession.loginResponse.getAccess_token();

            // Lets long question text scroll inside the text view.
            mQuestionText.setMovementMethod(new ScrollingMovementMethod());
            apiInterface    = ApiClient.plainRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The launching intent must carry the survey as a Parcelable under this key.
        survey = getIntent().getExtras().getParcelable("ModelSurvey");

        // Offline, no request is made and the no-connection dialog closes the screen once it is
        // dismissed.
        if(NetworkUtils.isOnline(SurveyQuestionActivity.this)){
            loadSurvey();
        } else {
            showNoInternetDialog();
        }

        // With 3 questions at index 1, a tap moves to index 2; showQuestion then marks that
        // question as last, so further taps do nothing.
        this.mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Next also requires the questions to be loaded and a following question to exist.
                if(!isLastQuestion && questions != null && questionIndex + 1 < questions.size()){
                    questionIndex += 1;
                    showQuestion();
                }
            }
        });

        this.mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // At index 0 isFirstQuestion is true and the tap does nothing; otherwise the
                // cursor steps back and showQuestion shows the stored answers again.
                if(!isFirstQuestion && questionIndex > 0){
                    questionIndex -= 1;
                    showQuestion();
                }
            }
        });

        // Submit is visible only on the last question, as set by updateNavigationButtons, and a
        // tap checks connectivity before asking for confirmation.
        this.mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                if(NetworkUtils.isOnline(SurveyQuestionActivity.this)){
                    showSubmitConfirmDialog();
                } else {
                    showNoInternetDialog();
                }
            }
        });

        // Fires for user typing and also for the setText calls in showQuestion, so moving to a
        // subjective question writes its restored or empty text back under its id.
        this.mSurveySubjective.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after){
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count){
            }

            @Override
            public void afterTextChanged(Editable editable){
                // For example, 42 characters gives 42/500.
                subjectiveAnsTextCount.setText(editable.toString().length() + "/" + subjectiveMaxLength);

                // Reads the question at questionIndex, so the text is filed under the question
                // that is shown.
                ModelSurveyQuestion question = (ModelSurveyQuestion) questions.get(questionIndex);

                // Keep the typed answer for the question currently shown
                subjectiveAnswers.put(question.getId(), mSurveySubjective.getText().toString());
                answeredFlags.put(currentSubjectiveQuestionId, true);
            }
        });
    }

    /**
     * Asynchronous: the callbacks run later, hide the spinner, and then show the first question,
     * the no-questions dialog or the no-connection dialog.
     */
    private void loadSurvey(){
        apiInterface.getSurvey(authHeader, survey.getId()).enqueue(new Callback(){
            @Override
            public void onResponse(Call call, Response response){
                try{
                    mProgressBar.setVisibility(View.GONE);

                    // A null body, as Retrofit gives for an error status, only hides the spinner
                    // and leaves the screen without a question.
                    if(response.body() != null){
                        // The body is cast straight to a list, and each item is later cast to
                        // ModelSurveyQuestion.
                        questions   = (List) response.body();

                        // questionIndex is still 0 here, so the first question is shown.
                        if(questions.size() > 0){
                            responseCode    = response.code();
                            showQuestion();
                        } else {
                            showNoQuestionsDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t){
                try{
                    mProgressBar.setVisibility(View.GONE);

                    showNoInternetDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks one of four states from the list size and questionIndex, sets the flags the arrow
     * handlers read, swaps the arrow icons and shows Submit only on the last question. The
     * single-question check comes first because index 0 would otherwise match the first-question
     * branch and hide Submit. Example: with 4 questions, index 3 takes the last branch (Prev
     * enabled, Next disabled, Submit visible) and index 1 takes the middle branch.
     */
    private void updateNavigationButtons(){
        if(questions.size() == 1){
            isFirstQuestion = true;
            isLastQuestion  = true;

            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(SurveyQuestionActivity.this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(SurveyQuestionActivity.this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
        } else if(questionIndex == 0){
            isFirstQuestion = true;
            isLastQuestion  = false;

            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(SurveyQuestionActivity.this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(SurveyQuestionActivity.this, R.drawable.ic_next_enabled));

            // INVISIBLE keeps the button's space in the layout, so the screen does not shift as
            // the user moves between questions.
            mButtonSubmit.setVisibility(View.INVISIBLE);
        } else if(questionIndex == questions.size() - 1){
            isFirstQuestion = false;
            isLastQuestion  = true;

            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(SurveyQuestionActivity.this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(SurveyQuestionActivity.this, R.drawable.ic_next_disabled));

            mButtonSubmit.setVisibility(View.VISIBLE);
        } else {
            isFirstQuestion = false;
            isLastQuestion  = false;

            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(SurveyQuestionActivity.this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(SurveyQuestionActivity.this, R.drawable.ic_next_enabled));

            mButtonSubmit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Renders the question at questionIndex: the counter, the text, then either the option list or
     * the text box, and last the arrow and Submit state.
     */
    private void showQuestion(){
        ModelSurveyQuestion     question    = (ModelSurveyQuestion) questions.get(questionIndex);
        SurveyOptionAdapter     adapter;

        // Index 1 of 5 questions shows 2/5.
        mQuestionNumber.setText(String.valueOf(questionIndex + 1));
        mQuestionNumber.append("/");
        mQuestionNumber.append(String.valueOf(questions.size()));

        mQuestionText.setText(question.getQuestion());

        // Only a section equal to Objective, ignoring case, gets the option list; every other
        // section is shown as a free-text question.
        if(question.getSection().equalsIgnoreCase("Objective")){
            // A new adapter is built on each display; selection state is kept on the option
            // objects, so it survives leaving the question and coming back.
            adapter = new SurveyOptionAdapter(question.getId(), question.getaPISurveyOption());
            mListOptions.setAdapter(adapter);

            mListOptions.setVisibility(ListView.VISIBLE);
            mSurveySubjective.setVisibility(AppCompatEditText.GONE);
            subjectiveAnsTextCount.setVisibility(View.GONE);
        } else {
            // Clearing the adapter drops the previous question's rows along with their click
            // listeners.
            mListOptions.setAdapter(null);
            mSurveySubjective.setVisibility(AppCompatEditText.VISIBLE);
            subjectiveAnsTextCount.setVisibility(View.VISIBLE);

            mListOptions.setVisibility(ListView.GONE);

            currentSubjectiveQuestionId = question.getId();

            // setText below fires the text watcher, which stores this same text back under the
            // question id and refreshes the counter.
            if(subjectiveAnswers.containsKey(question.getId())){
                mSurveySubjective.setText((CharSequence) subjectiveAnswers.get(question.getId()));
            } else {
                mSurveySubjective.setText("");
            }
        }

        updateNavigationButtons();
    }

    /**
     * Shown by collectAnswersAndSubmit when fewer questions are answered than exist; it is
     * cancelable, and OK only dismisses it.
     */
    private void showAnswerRequiredDialog(){
        ModelAlertDialog    dialogProperties;
        CustomAlertDialog   alertDialog;

        dialogProperties    = new ModelAlertDialog();
        dialogProperties.setSuccess(false);
        dialogProperties.setInfo(false);
        dialogProperties.setAlertTitle("");
        dialogProperties.setAlertMsg(getResources().getString(R.string.answer_aii_question));
        dialogProperties.setPositiveEnabled(true);
        dialogProperties.setNegativeEnabled(false);
        dialogProperties.setNeutralEnabled(false);
        dialogProperties.setTextPositiveBtn(getResources().getString(R.string.ok));

        alertDialog = new CustomAlertDialog(SurveyQuestionActivity.this, dialogProperties);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background and wrap-content size let the custom dialog's own layout
        // set its look; the other dialogs here repeat this setup.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick(){
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Non-cancelable, so OK is the only way out, and it also finishes the activity; used when
     * offline at start or at submit and when getSurvey fails.
     */
    private void showNoInternetDialog(){
        ModelAlertDialog    dialogProperties;
        CustomAlertDialog   alertDialog;

        dialogProperties    = new ModelAlertDialog();
        dialogProperties.setSuccess(false);
        dialogProperties.setInfo(false);
        dialogProperties.setAlertTitle(getResources().getString(R.string.noConnection));
        dialogProperties.setAlertMsg(getResources().getString(R.string.noInternet));
        dialogProperties.setPositiveEnabled(true);
        dialogProperties.setNegativeEnabled(false);
        dialogProperties.setNeutralEnabled(false);
        dialogProperties.setTextPositiveBtn(getResources().getString(R.string.ok));

        alertDialog = new CustomAlertDialog(SurveyQuestionActivity.this, dialogProperties);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick(){
                alertDialog.dismiss();

                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * OK closes the screen, while Cancel or a touch outside only closes the dialog and leaves the
     * empty survey screen open.
     */
    private void showNoQuestionsDialog(){
        ModelAlertDialog    dialogProperties;
        CustomAlertDialog   alertDialog;

        dialogProperties    = new ModelAlertDialog();
        dialogProperties.setSuccess(true);
        dialogProperties.setInfo(true);
        dialogProperties.setAlertTitle("");
        dialogProperties.setAlertMsg(getResources().getString(R.string.noQuestionsSurvey));
        dialogProperties.setPositiveEnabled(true);
        dialogProperties.setNegativeEnabled(true);
        dialogProperties.setNeutralEnabled(false);
        dialogProperties.setTextPositiveBtn(getResources().getString(R.string.ok));
        dialogProperties.setTextNegativeBtn(getResources().getString(R.string.cancel));

        alertDialog = new CustomAlertDialog(SurveyQuestionActivity.this, dialogProperties);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick(){
                alertDialog.dismiss();

                finish();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick(){
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Yes runs the answer check and, when every question is answered, the upload; No only closes
     * the dialog.
     */
    private void showSubmitConfirmDialog(){
        ModelAlertDialog    dialogProperties;
        CustomAlertDialog   alertDialog;

        dialogProperties    = new ModelAlertDialog();
        dialogProperties.setSuccess(false);
        dialogProperties.setInfo(false);
        dialogProperties.setAlertTitle(getResources().getString(R.string.submit));
        dialogProperties.setAlertMsg(getResources().getString(R.string.surveySubmitConfirmation));
        dialogProperties.setPositiveEnabled(true);
        dialogProperties.setNegativeEnabled(true);
        dialogProperties.setNeutralEnabled(false);
        dialogProperties.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialogProperties.setTextNegativeBtn(getResources().getString(R.string.no));

        alertDialog = new CustomAlertDialog(SurveyQuestionActivity.this, dialogProperties);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick(){
                // collectAnswersAndSubmit may open the answer-required dialog before this one is
                // dismissed.
                collectAnswersAndSubmit();

                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick(){
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Blocks the screen with a non-cancelable progress dialog, posts the answers and closes the
     * activity when the call ends, whether or not it succeeded.
     */
    private void submitSurvey(ModelSurveySubmitRequest surveySubmitRequest){
        progressDialog      = new ProgressDialog(SurveyQuestionActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        apiInterface.submitSurvey(authHeader, surveySubmitRequest).enqueue(new Callback(){
            @Override
            public void onResponse(Call call, Response response){
                try{
                    progressDialog.dismiss();

                    // Success needs both status 200 and a body; any other status, such as 201 or
                    // 500, shows the failure message even though the call completed.
                    Toast.makeText(
                            SurveyQuestionActivity.this,
                            (response.code() == 200 && response.body() != null
                                    ? getResources().getString(R.string.surveySubmitted)
                                    : getResources().getString(R.string.surveySubmittedFailed)),
                            Toast.LENGTH_SHORT
                    ).show();

                    finish();
                } catch (Exception e) {
                    // If building the toast throws, the progress dialog is still dismissed and the
                    // screen still closes.
                    progressDialog.dismiss();

                    Toast.makeText(SurveyQuestionActivity.this,
                            getResources().getString(R.string.surveySubmittedFailed),
                            Toast.LENGTH_SHORT
                    ).show();

                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t){
                try{
                    progressDialog.dismiss();

                    Toast.makeText(
                            SurveyQuestionActivity.this,
                            getResources().getString(R.string.surveySubmittedFailed),
                            Toast.LENGTH_SHORT
                    ).show();

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one submit option per question in list order, collects the ids of answered questions
     * in questionIdList and calls submitSurvey only when that count reaches the number of
     * questions. Example: 5 questions with 4 answered give 4 ids, so the answer-required dialog
     * appears and nothing is sent.
     */
    private void collectAnswersAndSubmit(){
        ModelSurveySubmitRequest        modelSurveySubmitRequest;
        ModelSurveySubmitOption         modelSurveySubmitOption;
        ModelSurveyQuestion             question;
        List<ModelSurveySubmitOption>   surveySubmitOptionList;
        List<Integer>                   optionIdList;
        List<Integer>                   questionIdList;

        modelSurveySubmitRequest    = new ModelSurveySubmitRequest<>();
        surveySubmitOptionList      = new ArrayList<>();
        questionIdList              = new ArrayList<>();

        for(int a = 0; a < questions.size(); a++){
            question    = (ModelSurveyQuestion) questions.get(a);

            modelSurveySubmitOption = new ModelSurveySubmitOption<>();

            optionIdList            = new ArrayList<>();

            // The same value is set on every pass, so the request carries the survey id from the
            // intent.
            modelSurveySubmitRequest.setSurveyId(survey.getId());

            if(question.getSection().equalsIgnoreCase("Objective")){
                // Objective answers carry the ids of all options currently selected.
                if(selectedOptionIds.containsKey(question.getId())){
                    // Every option with isSelected true is sent, so a single-selection question
                    // sends one id and a multiple-selection question can send several.
                    for(Object item : question.getaPISurveyOption()){
                        if(((ModelSurveyOption) item).isSelected()){
                            optionIdList.add(((ModelSurveyOption) item).getId());
                        }
                    }

                    modelSurveySubmitOption.setSection(question.getSection());
                    modelSurveySubmitOption.setServeyQuestionId(question.getId());
                    modelSurveySubmitOption.setOptionType(question.getOptionType());
                    modelSurveySubmitOption.setSubjectiveAnswer("");
                } else {
                    // Without an entry in selectedOptionIds the list is cleared right after, so
                    // the question goes out with no option ids and is not counted as answered.
                    optionIdList.add((Integer) selectedOptionIds.get(question.getId()));

                    modelSurveySubmitOption.setSection(question.getSection());
                    modelSurveySubmitOption.setServeyQuestionId(question.getId());
                    modelSurveySubmitOption.setOptionType(question.getOptionType());
                    modelSurveySubmitOption.setSubjectiveAnswer("");

                    optionIdList.clear();
                }

                modelSurveySubmitOption.setServeyOptionId(optionIdList);
            } else if(question.getSection().equalsIgnoreCase("subjective")){
                modelSurveySubmitOption.setSubjectiveAnswer((String) subjectiveAnswers.get(question.getId()));
                modelSurveySubmitOption.setOptionType(question.getOptionType());
                modelSurveySubmitOption.setSection(question.getSection());
                modelSurveySubmitOption.setServeyQuestionId(question.getId());
            }

            // A question counts as answered when it has at least one option id or a non-empty
            // typed answer; an empty string counts as unanswered.
            if(optionIdList.size() > 0 || !modelSurveySubmitOption.getSubjectiveAnswer().equalsIgnoreCase("")){
                questionIdList.add(question.getId());
            }

            // Unanswered questions are still added to the list; the count check below decides
            // whether the request is sent at all.
            surveySubmitOptionList.add(modelSurveySubmitOption);
        }

        modelSurveySubmitRequest.setModelSurveySubmitOptionList(surveySubmitOptionList);

        // Submit only when every question has been answered
        if(questionIdList.size() < questions.size()){
            showAnswerRequiredDialog();
        } else {
            submitSurvey(modelSurveySubmitRequest);
        }
    }

    /**
     * List adapter for the options of the shown objective question. Each row holds a radio button
     * and a check box, and getView shows one of them according to the question's option type.
     * Clicks write the selection onto the option objects with setSelected and update
     * selectedOptionIds and answeredFlags in the activity. They then call notifyDataSetChanged so
     * every row redraws from isSelected.
     */
    private class SurveyOptionAdapter extends BaseAdapter{
        private int                 questionId;
        private List                options;
        private LayoutInflater      inflater;

        public SurveyOptionAdapter(int questionId, List options){
            this.options        = options;
            this.questionId     = questionId;
            // Calls the activity's getSystemService, which this inner class can reach directly.
            this.inflater       = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount(){
            return options.size();
        }

        @Override
        public Object getItem(int i){
            return options.get(i);
        }

        @Override
        public long getItemId(int i){
            // Rows are identified by position only.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            // A fresh holder is made on every call but is replaced by the tagged one when a row is
            // reused.
            ViewHolder viewHolder = new ViewHolder();

            try{
                // Recycled rows keep their widgets in the tag, so the lookups run once per
                // inflated row.
                if(convertView == null){
                    convertView             = inflater.inflate(R.layout.item_options, parent, false);
                    viewHolder.checkBox     = (AppCompatCheckBox) convertView.findViewById(R.id.checkOption);
                    viewHolder.radioButton  = (AppCompatRadioButton) convertView.findViewById(R.id.radioOption);
                    viewHolder.cardView     = (CardView) convertView.findViewById(R.id.cardContainer);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder      = (ViewHolder) convertView.getTag();
                }

                // The option type comes from the question at questionIndex, the one showQuestion
                // built this adapter for.
                final ModelSurveyQuestion question  = (ModelSurveyQuestion) questions.get(questionIndex);
                final ModelSurveyOption option      = (ModelSurveyOption) options.get(position);

                if(question.getOptionType().equalsIgnoreCase("SingleSelection")){
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.radioButton.setVisibility(View.VISIBLE);
                    viewHolder.radioButton.setText(option.getOptionText());
                } else {
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    viewHolder.radioButton.setVisibility(View.GONE);
                    viewHolder.checkBox.setText(option.getOptionText());
                }

                // Both widgets are set on every bind, so a recycled row never keeps the previous
                // option's check state.
                if(option.isSelected()){
                    viewHolder.checkBox.setChecked(true);
                    viewHolder.radioButton.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.radioButton.setChecked(false);
                }

                // Listeners are replaced on each bind and capture this row's position.
                viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        ModelSurveyOption   surveyOption;

                        surveyOption    = (ModelSurveyOption) options.get(position);

                        if(question.getOptionType().equalsIgnoreCase("SingleSelection")){
                            // Selects only the clicked option and clears the rest, and the remove
                            // and add at the same index put each option back in place, keeping the
                            // order. For options A, B and C, a tap on B clears A and C, and only
                            // B's id stays in answeredFlags.
                            for(int a = 0; a < options.size(); a++){
                                ModelSurveyOption currentOption = (ModelSurveyOption) options.get(a);

                                if(a == position){
                                    currentOption.setSelected(true);
                                    answeredFlags.put(currentOption.getId(), true);
                                } else {
                                    currentOption.setSelected(false);
                                    answeredFlags.remove(currentOption.getId());
                                }
                                options.remove(a);
                                options.add(a, currentOption);
                            }
                        } else {
                            if(surveyOption.isSelected()){
                                surveyOption.setSelected(false);
                            } else {
                                surveyOption.setSelected(true);

                                options.add(position, surveyOption);
                            }
                            options.remove(position);
                        }

                        // The question now maps to the clicked option's id, replacing any earlier
                        // choice.
                        selectedOptionIds.put(question.getId(), surveyOption.getId());

                        // Redraws all rows so the previously chosen radio button shows as cleared.
                        notifyDataSetChanged();
                    }
                });

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        ModelSurveyOption   surveyOption;

                        surveyOption = (ModelSurveyOption) options.get(position);

                        // Same single-choice pass as the radio listener, run for a check box tap
                        // on a single-selection question.
                        if(question.getOptionType().equalsIgnoreCase("SingleSelection")){
                            for(int a = 0; a < options.size(); a++){
                                ModelSurveyOption currentOption = (ModelSurveyOption) options.get(a);

                                if(a == position){
                                    currentOption.setSelected(true);
                                    answeredFlags.put(currentOption.getId(), true);
                                } else {
                                    currentOption.setSelected(false);
                                    answeredFlags.remove(currentOption.getId());
                                }
                                options.remove(a);
                                options.add(a, currentOption);
                            }
                        } else {
                            // Toggles the tapped option and adds or removes its id in
                            // answeredFlags to match; putting it back at the same index keeps the
                            // list order.
                            if(surveyOption.isSelected()){
                                surveyOption.setSelected(false);
                                answeredFlags.remove(surveyOption.getId());
                            } else {
                                surveyOption.setSelected(true);
                                answeredFlags.put(surveyOption.getId(), true);
                            }
                            options.remove(position);
                            options.add(position, surveyOption);
                        }

                        // If the tap left this option selected, its id becomes the recorded
                        // answer; otherwise the entry is rebuilt from what is still selected, and
                        // the last selected option in list order wins. Example: with A and C
                        // checked, unchecking C records A, and unchecking A as well leaves no
                        // entry, so collectAnswersAndSubmit treats the question as unanswered.
                        if(surveyOption.isSelected()){
                            selectedOptionIds.put(question.getId(), surveyOption.getId());
                        } else {
                            selectedOptionIds.remove(question.getId());
                            for(Object item : options){
                                if(((ModelSurveyOption) item).isSelected()){
                                    selectedOptionIds.put(question.getId(), ((ModelSurveyOption) item).getId());
                                }
                            }
                        }

                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                // Any error while binding is logged, and the row is returned as far as it was
                // built.
                AppLogger.logException(e);
            }
            return convertView;
        }

        /**
         * Caches a row's widgets so findViewById runs only when the row is inflated.
         */
        private class ViewHolder{
            private ViewHolder(){
            }

            private AppCompatRadioButton    radioButton;
            private AppCompatCheckBox       checkBox;
            private CardView                cardView;
        }
    }
}
