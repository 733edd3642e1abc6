/*
 * Shows a review of an assessment the user has already taken, one question at a time, with each
 * option marked right or wrong. onCreate reads course, module and configuration ids and three
 * flags from the launching intent and, when online, calls loadReviewQuestions. Its Retrofit
 * callback groups the returned rows by question id into reviewsByQuestion and records the display
 * order in questionIndexMap, then calls showQuestion. showQuestion renders the question at
 * currentIndex and sets currentPath, isAudio, isFirst and isLast, which the click listeners wired
 * in onCreate read for paging and for opening the media viewers. ReviewOptionAdapter lists the
 * rows of one question as its options.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAssessmentReview;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import navigation.NavigationHelper;
import path.PathUtils;
import com.bumptech.glide.request.RequestOptions;

/**
 * Holds all review state in fields, so the paging listeners and the async network callback share
 * one copy; nothing is saved across a recreate, so a new instance starts from onCreate and fetches
 * again.
 */
public class AssessmentReviewActivity extends ActivityBase {
    String courseId;
    String moduleId;
    String assessmentConfigId;
    boolean isPreAssessment;
    boolean isContentAssessment, isAdaptive;
    /**
     * Question id to an ArrayList of that question's review rows, one row per option; the first
     * row also supplies the question's own text, type and content path.
     */
    HashMap reviewsByQuestion = new HashMap();
    /**
     * Display position (0-based, in order of first appearance in the response) to question id, so
     * currentIndex 2 means the third distinct question returned.
     */
    HashMap questionIndexMap = new HashMap();

    /**
     * Written only by showQuestion and read by the Prev and Next listeners to ignore taps at
     * either end.
     */
    private boolean isFirst = true, isLast = false;
    /**
     * Position into questionIndexMap; kept between 0 and the question count minus one by the
     * isFirst and isLast checks in the listeners.
     */
    private int currentIndex = 0;
    /**
     * Content path of the shown question, with any leading slash stripped by showQuestion; the
     * play listener may overwrite it with the fully resolved URL.
     */
    private String currentPath = "";
    /**
     * Set only when a TextAudio or TextVideo question is shown, so other types leave the previous
     * value in place.
     */
    private boolean isAudio = false;
    private String authToken;

    private APIInterface apiInterface;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.questionContentType)
    AppCompatTextView questionContentType;

    @BindView(R.id.mButtonPrev)
    AppCompatImageView mButtonPrev;

    @BindView(R.id.mButtonNext)
    AppCompatImageView mButtonNext;

    @BindView(R.id.mQuestionNumber)
    AppCompatTextView mQuestionNumber;

    @BindView(R.id.mQuestionText)
    AppCompatTextView mQuestionText;

    @BindView(R.id.mLayoutMediaContent)
    RelativeLayout mLayoutMediaContent;

    @BindView(R.id.imageQuestion)
    AppCompatImageView imageQuestion;

    @BindView(R.id.video_play)
    AppCompatImageView video_play;

    @BindView(R.id.mVideoQuestionView)
    AppCompatImageView mVideoQuestionView;

    @BindView(R.id.mImgPlayAudioVideo)
    AppCompatImageView mImgPlayAudioVideo;

    @BindView(R.id.mListOptions)
    ListView mListOptions;

    @BindView(R.id.mButtonCloseReview)
    AppCompatButton mButtonCloseReview;

    /**
     * Raw response body; each element is cast to ModelAssessmentReview when grouped.
     */
    List reviews;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assessment_review);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // One Retrofit service instance per screen, used for the single review request.
        apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);

        // Built as token type, a space, then the access token (for example "Bearer abc"), so
        // UserSession.loginResponse must already be set when this screen starts.
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        // getExtras() must be non-null because containsKey is called on it; each missing id extra
        // falls back to the string "0".
        if (getIntent().getExtras().containsKey("courseID")) {
            courseId = getIntent().getExtras().getString("courseID");
        } else {
            courseId = "0";
        }

        if (getIntent().getExtras().containsKey("ModuleID")) {
            moduleId = getIntent().getExtras().getString("ModuleID");
        } else {
            moduleId = "0";
        }

        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigId = getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            assessmentConfigId = "0";
        }

        // Missing boolean extras fall back to false; all three flags are passed unchanged to the
        // review request.
        if (getIntent().getExtras().containsKey("IsPreAssessment")) {
            isPreAssessment = getIntent().getExtras().getBoolean("IsPreAssessment");
        } else {
            isPreAssessment = false;
        }

        if (getIntent().getExtras().containsKey("IsContentAssessment")) {
            isContentAssessment = getIntent().getExtras().getBoolean("IsContentAssessment");
        } else {
            isContentAssessment = false;
        }

        if (getIntent().getExtras().containsKey("isAdaptive")) {
            isAdaptive = getIntent().getExtras().getBoolean("isAdaptive");
        } else {
            isAdaptive = false;
        }

        // Offline, no request is made and the progress bar is not hidden here; the dialog's OK
        // button leaves through NavigationHelper.exit.
        if(NetworkUtils.isOnline(this)){
            loadReviewQuestions();
        } else {
            final ModelAlertDialog modelAlertDialog =new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this,modelAlertDialog);
            // The dialog window is sized to its content and given a transparent background so only
            // the dialog's own layout shows.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    customAlertDialog.dismiss();
                    NavigationHelper.exit(AssessmentReviewActivity.this);
                }
            });
            customAlertDialog.show();
        }

        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFirst and isLast are set by showQuestion. Before the first load isFirst is
                // true, so a Prev tap does nothing.
                if (!isFirst) {
                    currentIndex = currentIndex - 1;
                    showQuestion();
                }
            }
        });

        // Moves one question forward; showQuestion then recomputes isFirst and isLast from the new
        // index.
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLast) {
                    currentIndex = currentIndex + 1;
                    showQuestion();
                }
            }
        });

        // Once shown by showQuestion on the last question, this button ends the review screen.
        mButtonCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the current audio or video question in VideoOpenerActivity; any exception while
        // building the URL is logged and no screen opens.
        mImgPlayAudioVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    Intent intent = new Intent(AssessmentReviewActivity.this, VideoOpenerActivity.class);

                    String onlinePath = "";
                    if (UserSession.blobStorageEnabled) {
                        String imageName = currentPath.split("://")[currentPath.split("://").length - 1];
                        String schemadd = currentPath.substring(0, currentPath.length() - imageName.length());

                        if (schemadd.matches("https://")) {

                            String removeService = currentPath.split(UserSession.contentFolder)[currentPath.split(UserSession.contentFolder).length - 1];
                            // The resolved URL is written back into currentPath, so a later tap on
                            // the same question starts from the already resolved URL.
                            currentPath = ApiClient.contentUrlFallback + UserSession.contentFolder + removeService;
                        } else {
                            currentPath = ApiClient.contentUrlFallback + currentPath;
                        }
                        onlinePath = currentPath;
                    } else {
                        // Without blob storage the path is served from the app's own base URL and
                        // content prefix.
                        onlinePath = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentPath,"/");
                    }

                    intent.putExtra("OnLinePath", onlinePath);
                    intent.putExtra("IsOnline", true);
                    // isAudio picks which player mode the viewer uses.
                    intent.putExtra("Type", isAudio ? "audio" : "video");
                    startActivity(intent);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });

        // Opens the question image full screen; only image questions leave this view clickable,
        // because the audio branch of showQuestion disables it.
        imageQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssessmentReviewActivity.this, OpenMediaActivity.class);
                // In blob mode the viewer URL is built from orgContentUrl plus the stored path,
                // not from the contentUrlFallback URL used to load the thumbnail.
                intent.putExtra("OnLinePath", UserSession.blobStorageEnabled ? ApiClient.orgContentUrl + "" + PathUtils.joinPath(currentPath,"/") : ApiClient.baseUrl + "" + ApiClient.prodContentPathSlash + "" + PathUtils.joinPath(currentPath,"/"));
                intent.putExtra("Type", "image");
                intent.putExtra("IsOnline", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends one review request with the ids and flags from the intent; Retrofit delivers the
     * callback on the main thread, so the views can be touched directly.
     */
    private void loadReviewQuestions() {
        Call reviewQuestionCall = apiInterface.getReviewQuestion(authToken, courseId, moduleId, assessmentConfigId, isPreAssessment, isContentAssessment, isAdaptive);
        reviewQuestionCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The spinner is hidden for every response code, including ones that are neither
                // handled 200 nor 204.
                mProgressBar.setVisibility(View.GONE);
                if (response.code() == 200 && response.body() != null) {
                    reviews = (List) response.body();
                    // index counts distinct questions seen so far and becomes the key into
                    // questionIndexMap.
                    int index = 0;
                    ArrayList reviewOptions = null;
                    // group the returned options by question, remembering the order in which questions appear
                    for (int i = 0; i < reviews.size(); i++) {
                        boolean isContainsQuestionId = reviewsByQuestion.containsKey(((ModelAssessmentReview) reviews.get(i)).getQuestionId());
                        Integer questionId = ((ModelAssessmentReview) reviews.get(i)).getQuestionId();
                        if (isContainsQuestionId == false) {
                            questionIndexMap.put(index, questionId);
                            index = index + 1;
                            reviewOptions = new ArrayList();
                        }
                        reviewOptions.add(reviews.get(i));
                        reviewsByQuestion.put(questionId, reviewOptions);
                    }

                    // Shows position 0, since currentIndex starts at 0 and is not reset here.
                    showQuestion();
                } else if (response.code() == 204) {
                    Toast.makeText(AssessmentReviewActivity.this, AssessmentReviewActivity.this.getResources().getString(R.string.no_ass_ques_attempted), Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed call leaves the screen empty apart from the hidden spinner; the
                // Throwable is cast to Exception for the logger.
                mProgressBar.setVisibility(View.GONE);
                AppLogger.logException((Exception) t);
            }
        });
    }

    /**
     * Renders the question at currentIndex; any exception, for example from an index with no entry
     * in questionIndexMap, is caught and only logged.
     */
    private void showQuestion() {
        try {
            String contentType = "";
            // The first row of the question's group carries the question-level fields shared by
            // all its option rows.
            ModelAssessmentReview modelAssessmentReview = ((ArrayList<ModelAssessmentReview>) reviewsByQuestion.get(questionIndexMap.get(currentIndex))).get(0);
            contentType = modelAssessmentReview.getContentType();

            RequestOptions requestOptions;
            currentPath = modelAssessmentReview.getContentPath();

            String onlinePath = "";
            // A missing or empty path skips resolution, which also keeps substring(0, 1) below from
            // running on an empty string.
            if (currentPath != null && !currentPath.equals("")) {
                // Strips one leading slash so a relative path like "/img/q.png" becomes
                // "img/q.png" before it is resolved or joined.
                if (currentPath.substring(0, 1).equals("/")) {
                    currentPath = currentPath.substring(1);
                }

                // Same resolution as the play listener: https URLs are cut after the content
                // folder and rebased on contentUrlFallback, anything else is appended to it;
                // onlinePath is used only in blob mode.
                String imageName = currentPath.split("://")[currentPath.split("://").length - 1];
                String schemadd = currentPath.substring(0, currentPath.length() - imageName.length());
                if (schemadd.matches("https://")) {

                    String removeService = currentPath.split(UserSession.contentFolder)[currentPath.split(UserSession.contentFolder).length - 1];
                    onlinePath = ApiClient.contentUrlFallback + UserSession.contentFolder + removeService;
                } else {
                    onlinePath = ApiClient.contentUrlFallback + currentPath;
                }
            }

            // Shows a 1-based counter, for example currentIndex 1 of 5 questions gives "2/5".
            mQuestionNumber.setText((currentIndex + 1) + "/" + reviewsByQuestion.size());

            // Each branch sets only some of the media views, so views a branch does not touch keep
            // the state left by the previous question.
            if (contentType != null && contentType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText("Objective");
                mQuestionText.setText(modelAssessmentReview.getQuestionText());
                mListOptions.setVisibility(View.VISIBLE);
            } else if (contentType != null && (contentType.equalsIgnoreCase("ImageText") || contentType.equalsIgnoreCase("Image"))) {

                imageQuestion.setVisibility(View.VISIBLE);
                imageQuestion.setEnabled(true);
                imageQuestion.setClickable(true);
                mLayoutMediaContent.setVisibility(View.VISIBLE);

                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                questionContentType.setText("Look at the Image and Answer");
                mQuestionText.setText(modelAssessmentReview.getQuestionText());
                requestOptions = new RequestOptions().placeholder(R.mipmap.category_placeholder).error(R.mipmap.category_placeholder);
                if (UserSession.blobStorageEnabled) {
                    Glide.with(AssessmentReviewActivity.this).load(onlinePath).apply(requestOptions).into(imageQuestion);
                } else {
                    Glide.with(AssessmentReviewActivity.this).load(ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentPath,"/")).apply(requestOptions).into(imageQuestion);
                }
            } else if ("TextAudio".equalsIgnoreCase(contentType)) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                imageQuestion.setEnabled(false);
                imageQuestion.setClickable(false);
                Glide.with(AssessmentReviewActivity.this).load(R.mipmap.ic_audio).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                questionContentType.setText("Listen Audio & Answer");
                mQuestionText.setText(modelAssessmentReview.getQuestionText());
            } else if ("TextVideo".equalsIgnoreCase(contentType)) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.VISIBLE);

                mListOptions.setVisibility(View.VISIBLE);
                isAudio = false;
                questionContentType.setText("Watch Video & Answer");
                mQuestionText.setText(modelAssessmentReview.getQuestionText());
                requestOptions = new RequestOptions().placeholder(R.mipmap.category_placeholder).error(R.mipmap.category_placeholder);
                if (UserSession.blobStorageEnabled) {
                    Glide.with(AssessmentReviewActivity.this).load(onlinePath).apply(requestOptions).into(mVideoQuestionView);
                } else {
                    Glide.with(AssessmentReviewActivity.this).load(ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(currentPath,"/")).apply(requestOptions).into(mVideoQuestionView);
                }
            } else {
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionText.setText(modelAssessmentReview.getQuestionText());
            }

            mProgressBar.setVisibility(View.GONE);

            // A new adapter per question, bound to that question's group of rows.
            ReviewOptionAdapter reviewOptionAdapter = new ReviewOptionAdapter(modelAssessmentReview.getQuestionId());
            mListOptions.setAdapter(reviewOptionAdapter);

            // A single question disables both arrows and shows Close; otherwise the first, last
            // and middle positions get their own arrow states, and Close, once shown, is never
            // hidden again here.
            if (reviewsByQuestion.size() == 1) {
                isFirst = true;
                isLast = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonCloseReview.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0) {
                isFirst = true;
                isLast = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            } else if (currentIndex == reviewsByQuestion.size() - 1) {
                isFirst = false;
                isLast = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonCloseReview.setVisibility(View.VISIBLE);

            } else {
                isFirst = false;
                isLast = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Lists the option rows of one question, each coloured by whether it was correct or chosen.
     */
    private class ReviewOptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * The list object shared with reviewsByQuestion for this question id.
         */
        ArrayList reviewOptions;

        private class OptionViewHolder {
            private AppCompatTextView optionText;
            private AppCompatImageView checkImage;
            private CardView cardContainer;
            private AppCompatImageView optionImage;
            private ColorStateList defaultCardColor;
        }

        /**
         * The question id must be a key of reviewsByQuestion, since getCount reads the size of the
         * looked-up list.
         */
        public ReviewOptionAdapter(int questionId) {
            this.reviewOptions = ((ArrayList) reviewsByQuestion.get(questionId));
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.reviewOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return this.reviewOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A fresh holder is created each call but replaced by the view's tag when a recycled
            // view is passed in.
            AssessmentReviewActivity.ReviewOptionAdapter.OptionViewHolder holder = new AssessmentReviewActivity.ReviewOptionAdapter.OptionViewHolder();
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_option_review_adapter, parent, false);
                holder.optionText = (AppCompatTextView) view.findViewById(R.id.option);
                holder.checkImage = ((AppCompatImageView) view.findViewById(R.id.checkImage));
                holder.cardContainer = (CardView) view.findViewById(R.id.cardContainer);
                // The card's colour is captured at inflate time, before any marking, so a recycled
                // row can be restored to its original colour below.
                holder.defaultCardColor = holder.cardContainer.getCardBackgroundColor();
                holder.optionImage = (AppCompatImageView) view.findViewById(R.id.imgQueOption);
                view.setTag(holder);
            } else {
                holder = (AssessmentReviewActivity.ReviewOptionAdapter.OptionViewHolder) view.getTag();
            }
            final ModelAssessmentReview review = (ModelAssessmentReview) this.reviewOptions.get(position);
            String optionUrl = null;
            // An option with a content path is shown as an image and its text is cleared;
            // otherwise the text is shown and the image hidden.
            if (review.getOptionContentPath() != null && !review.getOptionContentPath().isEmpty()) {
                holder.optionImage.setVisibility(View.VISIBLE);
                holder.optionText.setVisibility(View.GONE);
                holder.optionText.setText("");
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder);

                if (UserSession.blobStorageEnabled) {
                    String imageName = review.getOptionContentPath();


                    String onlinePath = "";

                    // Same leading-slash strip and https or relative rebasing as in showQuestion,
                    // applied to the option's own path.
                    if (imageName.substring(0, 1).equals("/")) {
                        imageName = imageName.substring(1);
                    }

                    String fileName = imageName.split("://")[imageName.split("://").length - 1];
                    String schemadd = imageName.substring(0, imageName.length() - fileName.length());
                    if (schemadd.matches("https://")) {

                        String removeService = imageName.split(UserSession.contentFolder)[imageName.split(UserSession.contentFolder).length - 1];
                        onlinePath = ApiClient.contentUrlFallback + UserSession.contentFolder + removeService;
                    } else {
                        onlinePath = ApiClient.contentUrlFallback + imageName;
                    }

                    Glide.with(AssessmentReviewActivity.this).load(onlinePath).into(holder.optionImage);
                    // The resolved URL is kept so the image viewer opens exactly what was loaded.
                    optionUrl = onlinePath;

                } else {
                    // Without blob storage the option image comes from the base URL and content
                    // prefix.
                    optionUrl = ApiClient.baseUrl + ApiClient.prodContentPathSlash + PathUtils.joinPath(review.getOptionContentPath(),"/");
                    Glide.with(AssessmentReviewActivity.this).load(optionUrl).into(holder.optionImage);
                }

            } else {
                holder.optionImage.setVisibility(View.GONE);
                holder.optionText.setVisibility(View.VISIBLE);
                holder.optionText.setText(review.getOptionText());
            }

            // A correct option is green with the success icon whether or not it was chosen; a
            // wrong option is red only if it was selected ("Yes", any case).
            if (review.isCorrectAnswer()) {
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_green));
                holder.checkImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_success));
                holder.checkImage.setVisibility(View.VISIBLE);

            } else {
                if (review.getSelectedAnswer().equalsIgnoreCase("Yes")) {
                    holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_red));
                    holder.checkImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_failure));
                    holder.checkImage.setVisibility(View.VISIBLE);

                } else {
                    // Unmarked rows get the saved default colour and an INVISIBLE icon, which
                    // keeps the row layout the same as marked rows.
                    holder.cardContainer.setCardBackgroundColor(holder.defaultCardColor);
                    holder.checkImage.setVisibility(View.INVISIBLE);
                }
            }

            // The viewer gets the same resolved URL that is loaded above. The listener only
            // fires on image options, because the view is GONE
            // otherwise.
            final String viewerUrl = optionUrl;
            holder.optionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AssessmentReviewActivity.this, OpenMediaActivity.class);
                    intent.putExtra("OnLinePath", viewerUrl);
                    intent.putExtra("Type", "image");
                    intent.putExtra("IsOnline", true);
                    startActivity(intent);
                }
            });

            // The same view is returned whether newly inflated or recycled, now bound to this
            // position's row.
            return view;
        }
    }
}
