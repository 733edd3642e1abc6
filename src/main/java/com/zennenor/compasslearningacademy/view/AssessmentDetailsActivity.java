/*
 * Shows one assessment of a course or module, either as a start panel with its rules or as a
 * result panel with marks, depending on what the server returns. onCreate reads the intent extras,
 * loads the course thumbnail, builds the auth header, wires the buttons and requests the review
 * flag. onResume then requests the configuration id and the header, and it runs again each time
 * the screen returns to the front. In the regular flow the header is requested only after
 * getAssessmentConfigId receives a nonzero id, while the adaptive flow requests the regular and
 * adaptive headers together. The bind methods choose the panels from the status, the attempts left
 * and the SME flags, and callbacks store assessmentHeader, attempts, reviewStatus and
 * reviewConfigurationId for later button clicks to read.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAdaptiveHeader;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAssessmentHeader;
import com.zennenor.compasslearningacademy.model.ModelReview;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.text.DecimalFormat;

import navigation.NavigationHelper;

import app.network.ApiClient;
import app.network.NetworkUtils;

import path.PathUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

/**
 * ButterKnife.bind in onCreate injects these views, and they stay null until it runs, so no view
 * may be touched earlier in onCreate.
 */
public class AssessmentDetailsActivity extends ActivityBase {

   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.btnRetakeAss)
   AppCompatButton btnRetakeAss;
   @BindView(R.id.textModuleTitle)
   AppCompatTextView textModuleTitle;
   @BindView(R.id.layout_ass_details)
   RelativeLayout layout_ass_details;
   @BindView(R.id.mFailLayout)
   LinearLayout mFailLayout;
   @BindView(R.id.mPassLayout)
   LinearLayout mPassLayout;
   @BindView(R.id.mTotalLayout)
   LinearLayout mTotalLayout;
   @BindView(R.id.mResult_content)
   RelativeLayout mResult_content;
   @BindView(R.id.mDetail_content)
   ConstraintLayout mDetail_content;
   @BindView(R.id.mProgressBar)
   ProgressBar mProgressBar;
   @BindView(R.id.mButtonStart)
   AppCompatButton mButtonStart;
   @BindView(R.id.mButtonReviewAnswer)
   AppCompatButton mButtonReviewAnswer;
   @BindView(R.id.mButtonBackToCourse)
   AppCompatButton mButtonBackToCourse;
   @BindView(R.id.textCourseTitle)
   AppCompatTextView textCourseTitle;
   @BindView(R.id.mCourseTitle)
   AppCompatTextView mCourseTitle;
   @BindView(R.id.mPassingPercentage)
   AppCompatTextView mPassingPercentage;
   @BindView(R.id.mNumberOfQues)
   AppCompatTextView mNumberOfQues;
   @BindView(R.id.mCourseDuration)
   AppCompatTextView mCourseDuration;
   @BindView(R.id.mCourseAttempts)
   AppCompatTextView mCourseAttempts;
   @BindView(R.id.mModuleTitle)
   AppCompatTextView mModuleTitle;
   @BindView(R.id.mModuleLayout)
   LinearLayout mModuleLayout;
   @BindView(R.id.mCourseImage)
   AppCompatImageView mCourseImage;
   @BindView(R.id.mObtainedMarks)
   AppCompatTextView mObtainedMarks;
   @BindView(R.id.mTotalMarks)
   AppCompatTextView mTotalMarks;
   @BindView(R.id.mPercentage)
   AppCompatTextView mPercentage;
   @BindView(R.id.passResultText)
   AppCompatTextView passResultText;

   @BindView(R.id.textIsNegativeMarking)
   AppCompatTextView textIsNegativeMarking;
   @BindView(R.id.negativestatus)
   AppCompatTextView negativestatus;

   @BindView(R.id.totalattempts)
   AppCompatTextView totalattempts;
   @BindView(R.id.cardpercentage)
   CardView cardpercentage;
   @BindView(R.id.totalmarkslayout)
   LinearLayout totalmarkslayout;
    @BindView(R.id.subjectiveReviewLayout)
    LinearLayout subjectiveReviewLayout;

   /**
    * Built in onCreate from ApiClient.customGsonTimeoutRetrofit, and every request method in this
    * class calls through it.
    */
   private APIInterface apiInterface;
   /**
    * Sent as the first argument of every request.
    */
   private String authToken;
   /**
    * Read from the "CourseId" extra, or set to the literal text "null" when the key is absent; it
    * goes with every request and to each screen opened from here.
    */
   private String courseId;
   /**
    * Read from the "moduleId" extra, or "0" when absent; "0" hides the module row in both detail
    * methods.
    */
   private String moduleId;
   /**
    * Each of these three flags is true only when its extra is present and set to true; the config
    * and header requests send them, and they are passed on to the next screens.
    */
   private boolean isPreAssessment;
   private boolean isContentAssessment;
   /**
    * Selects the flow in onResume: true requests both headers and binds through the adaptive
    * methods as well.
    */
   private boolean isAdaptiveLearning;
   /**
    * Read from the "ThumbnailPath" extra, and stays null when the key is absent.
    */
   private String thumbnailPath;
   /**
    * Set only by getAssessmentConfigId for a nonzero reply, and passed as text to
    * AssessmentActivity when the regular Start button passes its checks.
    */
   private int assessmentConfigurationId;
   /**
    * Computed by showAssessmentDetails from the header; the regular Start listener opens the
    * assessment only when this is above zero.
    */
   private int attempts = 0;

   /**
    * Last header stored by getAssessmentHeader. showAssessmentResult reads its titles and attempts
    * from this field, and onRetakeClick rebinds from it.
    */
   ModelAssessmentHeader assessmentHeader;
   // "yes" when answers may be reviewed, otherwise "no"
   String reviewStatus;
   // Configuration id passed on to the answer review screen
   private int reviewConfigurationId;
   /**
    * Set to this in onCreate and used to load the default banner drawable.
    */
   Context context;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_assessment_details);

      context = this;
      ButterKnife.bind(this);
      // FLAG_SECURE keeps the window out of screenshots and screen recordings while
      // AppConfig.screenCaptureBlocked is set.
      if(AppConfig.screenCaptureBlocked)
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      setSupportActionBar(toolbar);

      ActionBar actionBar = getSupportActionBar();
      // getSupportActionBar can return null, so the try logs that exception instead of letting it
      // end onCreate.
      try {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(false);
         actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
      } catch (Exception e) {
         AppLogger.logException(e);
      }
      // Both panels start hidden, and a bind method reveals one only once a header reply arrives,
      // so a failed or empty load leaves both hidden.
      mResult_content.setVisibility(View.GONE);
      mDetail_content.setVisibility(View.GONE);

      // Every lookup reads getIntent().getExtras(), so the launching intent must carry an extras
      // bundle.
      if (getIntent().getExtras().containsKey("CourseId"))
         courseId = getIntent().getExtras().getString("CourseId");
      else
         courseId = "null";
      if (getIntent().getExtras().containsKey("moduleId"))
         moduleId = getIntent().getExtras().getString("moduleId");
      else
         moduleId = "0";
      if (getIntent().getExtras().containsKey("isPreAssessment") &&
              getIntent().getExtras().getBoolean("isPreAssessment"))
         isPreAssessment = true;
      else
         isPreAssessment = false;
      if (getIntent().getExtras().containsKey("isContentAssessment") &&
              getIntent().getExtras().getBoolean("isContentAssessment"))
         isContentAssessment = true;
      else
         isContentAssessment = false;
      if (getIntent().getExtras().containsKey("isAdaptiveLearning") &&
              getIntent().getExtras().getBoolean("isAdaptiveLearning")) {
         isAdaptiveLearning = true;
      } else {
         isAdaptiveLearning = false;
      }
      if (getIntent().getExtras().containsKey("ThumbnailPath"))
         thumbnailPath = getIntent().getExtras().getString("ThumbnailPath");

      // The thumbnail path is resolved in one of three ways before Glide loads it, with the
      // default course image as placeholder and error image. A null path makes length() throw, and
      // the outer catch leaves the image view as the layout set it.
      try {
         RequestOptions requestOptions = new RequestOptions()
                 .error(R.mipmap.default_course_image)
                 .placeholder(R.mipmap.default_course_image);
         if (thumbnailPath.length() > 0) {
            try {
               String ary[] = thumbnailPath.split("/");
               String suffix = ary[ary.length - 1];
               String prefix = thumbnailPath.substring(0, thumbnailPath.length() - suffix.length());

               // Split on "/", the first segment equals "assets" only for a site-relative path
               // such as "assets/img/c.png", which is appended to ApiClient.siteUrl. matches
               // requires the whole segment to match, so "assets2" does not count.
               if (ary[0].matches("assets")) {

                  String URL = ApiClient.siteUrl + thumbnailPath;
                  Glide.with(this)
                          .load(URL).apply(requestOptions)
                          .into(mCourseImage);

               } else {
                  String ary1[] = thumbnailPath.split("://");
                  String prefix1 = ary1[ary1.length - 1];
                  String prefix2 = thumbnailPath.substring(0, thumbnailPath.length() - prefix1.length());

                  if (prefix2.matches("https://")) {
                     String introVideoPath = thumbnailPath;
                     // When blob storage is off and the URL lacks ApiClient.prodContentPathSlash,
                     // a ":10000/" port segment or an "/org-content/" segment is replaced with
                     // that path. Neither pattern has regex metacharacters, so replaceAll acts
                     // literally here.
                     if (!UserSession.blobStorageEnabled) {
                        if (!thumbnailPath.contains(ApiClient.prodContentPathSlash)) {
                           if (thumbnailPath.contains(":10000"))
                              introVideoPath = thumbnailPath.replaceAll(":10000/", ApiClient.prodContentPathSlash);
                           else if (thumbnailPath.contains("/org-content/"))
                              introVideoPath = thumbnailPath.replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                        }
                     }
                     Glide.with(this)
                             .load(introVideoPath).apply(requestOptions)
                             .into(mCourseImage);
                  } else {
                     // split takes a regex, and each '.' matches any character, so the cut falls
                     // at the first run of two characters, slash, two, slash, two. For
                     // "../../../img/a.png" ary2 is {"", "/img/a.png"}, and "/img/a.png" is added
                     // to the joined site URL. With no such run there is only one element, ary2[1]
                     // throws, and the inner catch skips the load.
                     String ary2[] = thumbnailPath.split("../../..");
                     String URL = PathUtils.joinPath(ApiClient.siteUrl, "/") + ary2[1];
                     Glide.with(this)
                             .load(URL).apply(requestOptions)
                             .into(mCourseImage);
                  }
               }
            } catch (Exception e) {
               e.getMessage().toString();
            }
         } else {
            //Setting default image if received course object thumbnail path is empty
            mCourseImage.setImageDrawable(context.getDrawable(R.mipmap.course_details_banner));
         }
      } catch (Exception e) {

      }

      try {

         // If Retrofit setup throws, the trace is printed and apiInterface stays null.
         apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);

      } catch (Exception e) {
         e.printStackTrace();
      }

      // This builds the Authorization value as token type, a space, and the access token, for
      // example "Bearer abc". UserSession.loginResponse must already be set.
      authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

      // Opens CourseDetailsNewActivity with no extras and finishes this screen.
      mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent backIntent = new Intent(AssessmentDetailsActivity.this, CourseDetailsNewActivity.class);
            NavigationHelper.startActivity(AssessmentDetailsActivity.this, backIntent);
            finish();
         }
      });

      btnRetakeAss.setOnClickListener(view -> onRetakeClick(view));

      mButtonReviewAnswer.setOnClickListener(view -> onReviewAnswerClick(view));

      // The percentage card is hidden unless UserSession.isBlobStorageEnabled is true, though
      // showAssessmentResult still fills mPercentage.
      if(!UserSession.isBlobStorageEnabled){
         cardpercentage.setVisibility(View.GONE);
      }

      // onCreate only loads the review flag. The header is loaded in onResume, which also runs
      // after onCreate and again each time the user returns, so the screen refreshes after an
      // attempt. reviewStatus stays null until this reply arrives, and both result methods check
      // it with equalsIgnoreCase.
      if(NetworkUtils.isOnline(this)) {
        checkAssessmentReview();
      }else{
         // This dialog only dismisses itself and leaves the screen open. onResume runs right after
         // onCreate and, if still offline, shows a second dialog whose OK also finishes the
         // screen.
         ModelAlertDialog dialog = new ModelAlertDialog();
         dialog.setSuccess(false);
         dialog.setInfo(false);
         dialog.setAlertTitle(getResources().getString(R.string.noConnection));
         dialog.setAlertMsg(getResources().getString(R.string.noInternet));
         dialog.setPositiveEnabled(true);
         dialog.setNegativeEnabled(false);
         dialog.setNeutralEnabled(false);
         dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
         CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialog);
         alertDialog.getWindow().setLayout(
                 WindowManager.LayoutParams.WRAP_CONTENT,
                 WindowManager.LayoutParams.WRAP_CONTENT);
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
    * Repeats the requests on every return to the front, so results from an attempt made in
    * AssessmentActivity appear without a manual refresh.
    */
   @Override
   protected void onResume() {
      super.onResume();
      if(NetworkUtils.isOnline(this)) {
         // Runs in both flows and stores its id separately from the header chain, so the review
         // button gets an id even in the adaptive flow.
         getReviewConfigId();
         if (isAdaptiveLearning) {
            // Both adaptive-flow replies write into the same panels and views, so whichever
            // arrives last decides what the screen shows.
            getAssessmentHeader();
            getAdaptiveHeader();
         } else {
            // The regular flow requests the header only from inside this callback, after a nonzero
            // config id arrives.
            getAssessmentConfigId();
         }
      } else {
         ModelAlertDialog dialog = new ModelAlertDialog();
         dialog.setSuccess(false);
         dialog.setInfo(false);
         dialog.setAlertTitle(getResources().getString(R.string.noConnection));
         dialog.setAlertMsg(getResources().getString(R.string.noInternet));
         dialog.setPositiveEnabled(true);
         dialog.setNegativeEnabled(false);
         dialog.setNeutralEnabled(false);
         dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
         CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialog);
         alertDialog.getWindow().setLayout(
                 WindowManager.LayoutParams.WRAP_CONTENT,
                 WindowManager.LayoutParams.WRAP_CONTENT);
         alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         alertDialog.setCancelable(true);
         alertDialog.setCanceledOnTouchOutside(true);
         alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
               alertDialog.dismiss();
               // Unlike the dialog in onCreate, confirming this one also finishes the screen.
               finish();
            }
         });
         alertDialog.show();
      }
   }


   /**
    * Requests the adaptive header by course id alone. Retrofit delivers the callback on the main
    * thread, so bindAdaptiveHeader can update views directly.
    */
   private void getAdaptiveHeader() {
      // A null body, which includes non-2xx replies, shows a toast and closes the screen. A
      // network failure is logged and shows a toast.
      apiInterface.getAdaptiveHeader(authToken, courseId).enqueue(new Callback() {
         @Override
         public void onResponse(Call call, Response response) {
            if (response.body() != null) {
               ModelAdaptiveHeader adaptiveHeader = (ModelAdaptiveHeader) response.body();
               bindAdaptiveHeader(adaptiveHeader);
            } else {
               Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
               finish();
            }
         }

         @Override
         public void onFailure(Call call, Throwable t) {
            AppLogger.logError("Error", String.valueOf(t));
            Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
         }
      });
   }

   /**
    * Parses the reply body as an int: "42" stores 42 and then requests the header. A zero stops
    * the chain silently, and a null or non-numeric body throws and is logged, so in each of these
    * cases the panels stay hidden. The header request does not carry this id; only the Start
    * intent uses it.
    */
   private void getAssessmentConfigId() {
         apiInterface.getAssessmentConfigID(authToken, courseId, moduleId, isPreAssessment, isContentAssessment).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               try {
                  int configId = Integer.parseInt((String) response.body());
                  if (configId != 0) {
                     assessmentConfigurationId = configId;
                     getAssessmentHeader();
                  }
               } catch (Exception e) {
                  AppLogger.logException(e);
               }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
               AppLogger.logError("Error", String.valueOf(t));
               Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
            }
         });
   }

   /**
    * Sends the same request as getAssessmentConfigId but only stores the id for the review screen.
    * A zero, unparseable or failed reply keeps the previous value, which starts at 0 and reaches
    * the review screen as "0".
    */
   private void getReviewConfigId() {
      apiInterface.getAssessmentConfigID(authToken, courseId, moduleId, isPreAssessment, isContentAssessment).enqueue(new Callback() {
         @Override
         public void onResponse(Call call, Response response) {
            try {
               int configId = Integer.parseInt((String) response.body());
               if (configId != 0) {
                  reviewConfigurationId = configId;
               }
            } catch (Exception e) {
               AppLogger.logException(e);
            }
         }

         @Override
         public void onFailure(Call call, Throwable t) {

         }
      });
   }

   /**
    * Sends all the flags, including isAdaptiveLearning, so the server can tell an adaptive header
    * request from a regular one.
    */
   private void getAssessmentHeader() {

      apiInterface.getAssessmentHeader(authToken, courseId, moduleId, isPreAssessment, isContentAssessment, isAdaptiveLearning)
              .enqueue(new Callback() {

                 @Override
                 public void onResponse(Call call, Response response) {
                    try {
                       // A null body is ignored and the panels stay hidden. An exception while
                       // binding is only printed.
                       if (response.body() != null) {

                          // Stored before binding, because showAssessmentResult and onRetakeClick
                          // read this field rather than only the argument.
                          assessmentHeader = (ModelAssessmentHeader) response.body();

                          bindAssessmentHeader(assessmentHeader);
                       }
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                 }

                 @Override
                 public void onFailure(Call call, Throwable t) {
                    String error = String.valueOf(t);
                    AppLogger.logError("Error", error);
                    Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
                 }
              });

   }

   /**
    * Asks whether answers may be reviewed and turns the boolean into "yes" or "no" in
    * reviewStatus. Any reply hides the progress bar, and a null body leaves reviewStatus as it
    * was.
    */
   private void checkAssessmentReview() {
      apiInterface.isAssessmentReview(authToken, courseId).enqueue(new Callback() {
         @Override
         public void onResponse(Call call, Response response) {
            try {
               mProgressBar.setVisibility(View.GONE);
               if (response.body() != null) {
                  ModelReview modelReview = (ModelReview) response.body();
                  if (modelReview.isAssessmentReview()) {
                     reviewStatus = "yes";
                  } else {
                     reviewStatus = "no";
                  }
               }
            } catch (Exception e) {
               AppLogger.logException(e);
            }
         }

         @Override
         public void onFailure(Call call, Throwable t) {
            try {
               mProgressBar.setVisibility(View.GONE);
               reviewStatus = "no";
               // The Throwable is cast to Exception. If it is not one, the cast throws and the
               // inner catch logs that instead; reviewStatus is already "no" by then.
               AppLogger.logException((Exception) t);
            } catch (Exception e) {
               AppLogger.logException(e);
            }
         }
      });
   }

   /**
    * Switches from the result panel to the start panel, shows the image and Start, and rebinds
    * from assessmentHeader, which must be non-null. Code here makes Retake visible only in
    * showAssessmentResult's SME-failed branch, which runs after the header is stored.
    */
   private void onRetakeClick(View view) {

      mPassLayout.setVisibility(View.GONE);
      mFailLayout.setVisibility(View.GONE);
      mDetail_content.setVisibility(View.VISIBLE);
      mResult_content.setVisibility(View.GONE);
      subjectiveReviewLayout.setVisibility(View.GONE);
      mCourseImage.setVisibility(View.VISIBLE);
      mButtonStart.setVisibility(View.VISIBLE);
      showAssessmentDetails(assessmentHeader);

   }

   /**
    * Opens the review screen with its own extra keys ("courseID", "ModuleID", "IsPreAssessment"
    * and others) and passes reviewConfigurationId as text. It then finishes this screen, so it is
    * not kept behind the review.
    */
   private void onReviewAnswerClick(View view) {

      Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentReviewActivity.class);
      intent.putExtra("courseID", courseId);
      intent.putExtra("ModuleID", moduleId);
      intent.putExtra("assessmentConfigurationID", "" + reviewConfigurationId);
      intent.putExtra("IsPreAssessment", isPreAssessment);
      intent.putExtra("IsContentAssessment", isContentAssessment);
      intent.putExtra("isAdaptive", isAdaptiveLearning);
      startActivity(intent);
      finish();

   }

   /**
    * Checks, in order, the connection, the question count, the duration and the attempts left, and
    * shows the dialog for the first check that fails. Only when all four pass does it start
    * AssessmentActivity, taking the attempts and duration from the adaptive header. This screen
    * stays open, and onResume reloads it on return.
    */
   private void onAdaptiveStartClick(ModelAdaptiveHeader courseDetails, View view) {
      if (NetworkUtils.isOnline(AssessmentDetailsActivity.this)) {

         if (courseDetails.getNoofQuestion() > 0) {
            if (courseDetails.getDurationInMins() > 0) {
               // Example: 10 questions, 30 minutes and 0 attempts pass the first two checks and
               // show the noAttempts dialog.
               if (courseDetails.getNoOfAttempts() > 0) {

                  Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                  intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationId));
                  intent.putExtra("isPreAssessment", isPreAssessment);
                  intent.putExtra("isContentAssessment", isContentAssessment);
                  intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                  intent.putExtra("moduleID", String.valueOf(moduleId));
                  intent.putExtra("courseID", String.valueOf(courseId));
                  intent.putExtra("attempts", courseDetails.getNoOfAttempts());
                  intent.putExtra("duration", courseDetails.getDurationInMins());
                  intent.putExtra("courseTitle", courseDetails.getCourseTitle());
                  startActivity(intent);


               } else {
                  ModelAlertDialog dialog = new ModelAlertDialog();
                  dialog.setSuccess(false);
                  dialog.setInfo(false);
                  dialog.setAlertTitle("");
                  dialog.setAlertMsg(getResources().getString(R.string.noAttempts));
                  dialog.setPositiveEnabled(true);
                  dialog.setNegativeEnabled(false);
                  dialog.setNeutralEnabled(false);
                  dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                  CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, dialog);
                  alertDialog.getWindow().setLayout(
                          WindowManager.LayoutParams.WRAP_CONTENT,
                          WindowManager.LayoutParams.WRAP_CONTENT);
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
            } else {
               ModelAlertDialog dialog = new ModelAlertDialog();
               dialog.setSuccess(false);
               dialog.setInfo(false);
               dialog.setAlertTitle("");
               dialog.setAlertMsg(getResources().getString(R.string.noTime));
               dialog.setPositiveEnabled(true);
               dialog.setNegativeEnabled(false);
               dialog.setNeutralEnabled(false);
               dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
               CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, dialog);
               alertDialog.getWindow().setLayout(
                       WindowManager.LayoutParams.WRAP_CONTENT,
                       WindowManager.LayoutParams.WRAP_CONTENT);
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
         } else {
            ModelAlertDialog dialog = new ModelAlertDialog();
            dialog.setSuccess(false);
            dialog.setInfo(false);
            dialog.setAlertTitle("");
            dialog.setAlertMsg(getResources().getString(R.string.noQuestions));
            dialog.setPositiveEnabled(true);
            dialog.setNegativeEnabled(false);
            dialog.setNeutralEnabled(false);
            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, dialog);
            alertDialog.getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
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
      } else {
         ModelAlertDialog dialog = new ModelAlertDialog();
         dialog.setSuccess(false);
         dialog.setInfo(false);
         dialog.setAlertTitle(getResources().getString(R.string.noConnection));
         dialog.setAlertMsg(getResources().getString(R.string.noInternet));
         dialog.setPositiveEnabled(true);
         dialog.setNegativeEnabled(false);
         dialog.setNeutralEnabled(false);
         dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
         CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, dialog);
         alertDialog.getWindow().setLayout(
                 WindowManager.LayoutParams.WRAP_CONTENT,
                 WindowManager.LayoutParams.WRAP_CONTENT);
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
    * Fills the start panel from the adaptive header and binds Start to onAdaptiveStartClick with
    * this header, replacing any earlier listener. An exception stops the filling at that point and
    * is logged.
    */
   private void showAdaptiveDetails(ModelAdaptiveHeader courseDetails) {

      try {

         toolbar.setVisibility(View.GONE);

         mCourseTitle.setText(courseDetails.getCourseTitle());
         // Math.round rounds half up: 59.5 shows "60" and 59.4 shows "59".
         mPassingPercentage.setText(String.valueOf("" + Math.round(courseDetails.getPassingPercentage())));
         mNumberOfQues.setText(String.valueOf(courseDetails.getNoofQuestion()));
         mCourseDuration.setText(String.valueOf(courseDetails.getDurationInMins()));
         mCourseAttempts.setText(String.valueOf(courseDetails.getNoOfAttempts()));

         // The module row appears only when a module id other than "0" was passed in.
         if (moduleId.equalsIgnoreCase("0"))
            mModuleLayout.setVisibility(View.GONE);
         else {
            mModuleTitle.setText(courseDetails.getModuleTitle());
            mModuleLayout.setVisibility(View.VISIBLE);
         }

         mProgressBar.setVisibility(View.GONE);
         mTotalLayout.setVisibility(View.VISIBLE);

         mButtonStart.setOnClickListener(view -> onAdaptiveStartClick(courseDetails, view));

      } catch (Exception e) {
         AppLogger.logException(e);
      }
   }

   /**
    * Shows the adaptive result. Retake is always hidden here, and Review shows only when
    * reviewStatus equals "yes" ignoring case, so a null status counts as no.
    */
   private void showAdaptiveResult(ModelAdaptiveHeader courseDetails) {

      mProgressBar.setVisibility(View.GONE);
      btnRetakeAss.setVisibility(View.GONE);
      mButtonReviewAnswer.setVisibility(View.GONE);
      toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));

      if ("yes".equalsIgnoreCase(reviewStatus)) {
         mButtonReviewAnswer.setVisibility(View.VISIBLE);
      } else {
         mButtonReviewAnswer.setVisibility(View.GONE);
      }
      // Matching ignores case. bindAdaptiveHeader calls this method only for Passed or Failed, so
      // exactly one of the two layouts ends up visible.
      if (courseDetails.getStatus().equalsIgnoreCase("Passed")) {
         mFailLayout.setVisibility(View.GONE);
         mPassLayout.setVisibility(View.VISIBLE);
      } else if (courseDetails.getStatus().equalsIgnoreCase("failed")) {
         mPassLayout.setVisibility(View.GONE);
         mFailLayout.setVisibility(View.VISIBLE);
      }

      float obtainedMarks = courseDetails.getObtainedMarks();
      int totalMarks = courseDetails.getTotalMarks();

      mObtainedMarks.setText("" + obtainedMarks);
      mTotalMarks.setText(String.valueOf(totalMarks));

      // The percentage is truncated, not rounded: 7.5 of 10 gives 75.0 and shows "75", while 2 of
      // 3 gives 66.67 and shows "66".
      float percentage = obtainedMarks * 100 / totalMarks;
      int per = (int) percentage;

      String percentageText = String.valueOf(per);
      mPercentage.setText(percentageText.length() > 5 ? percentageText.substring(0, 5) : percentageText);

   }

   /**
    * A status of Failed or Passed in any case shows the result panel. Anything else, including
    * null, shows the start panel. Exceptions are logged.
    */
   private void bindAdaptiveHeader(ModelAdaptiveHeader courseDetails) {

      try {

         if (courseDetails.getStatus() != null && (courseDetails.getStatus().equalsIgnoreCase("Failed") ||
                 courseDetails.getStatus().equalsIgnoreCase("Passed"))) {

            mResult_content.setVisibility(View.VISIBLE);
            mDetail_content.setVisibility(View.GONE);

            showAdaptiveResult(courseDetails);

         } else {
            mDetail_content.setVisibility(View.VISIBLE);
            mResult_content.setVisibility(View.GONE);
            showAdaptiveDetails(courseDetails);
         }

      } catch (Exception e) {
         AppLogger.logException(e);
      }
   }

   /**
    * Fills the start panel from the regular header, computes attempts, and installs the Start
    * listener using the header as it was at bind time.
    */
   private void showAssessmentDetails(ModelAssessmentHeader courseDetails) {

      toolbar.setVisibility(View.GONE);

      mCourseTitle.setText(courseDetails.getCourseTitle());
      mPassingPercentage.setText(String.valueOf("" + Math.round(courseDetails.getPassingPercentage())));
      mNumberOfQues.setText(String.valueOf(courseDetails.getNoOfQuestion()));
      mCourseDuration.setText(String.valueOf(courseDetails.getDurationInMins()));
      // A nonzero noOfAttempts is both shown and used: 2 shows "2" and sets attempts to 2. When it
      // is 0, a non-SME header falls back to totalNumberOfAttempts (3 allows Start), while an SME
      // header keeps 0, so Start shows the noAttempts dialog.
      int courseNoofAttempts = courseDetails.getNoOfAttempts();
      int courseTotalAttempts = courseDetails.getTotalNumberOfAttempts();
      if(!(courseNoofAttempts == 0)) {
      if (!(courseDetails.isEvaluationBySME()))
         mCourseAttempts.setText(String.valueOf(courseDetails.getNoOfAttempts()));
      else
         mCourseAttempts.setText(String.valueOf(courseNoofAttempts));
         attempts = courseNoofAttempts;
      }else{
         if (!(courseDetails.isEvaluationBySME())) {
            mCourseAttempts.setText(String.valueOf(courseDetails.getTotalNumberOfAttempts()));
            attempts=courseTotalAttempts;

         }
         else {
            mCourseAttempts.setText(String.valueOf(courseNoofAttempts));
            attempts = courseNoofAttempts;
         }
      }
        // The total attempt count is shown in its own row whatever value attempts took above.
        totalattempts.setText(String.valueOf(courseDetails.getTotalNumberOfAttempts()));
        if (courseDetails.isNegativeMarking()) {
            // Builds, for example, "** <intro> 25 <suffix>" from two string resources placed
            // around getNegativeMarkingPercentage. The Yes/No label follows the same flag.
            textIsNegativeMarking.setText("** " + getResources().getString(R.string.negative_marking_for_test) + " " + courseDetails.getNegativeMarkingPercentage() + " " + getResources().getString(R.string.markes_deducted_for_wrong_ans));
            textIsNegativeMarking.setVisibility(View.VISIBLE);
            negativestatus.setText("Yes");
        } else {
            textIsNegativeMarking.setVisibility(View.GONE);
            negativestatus.setText("No");
        }
      if (moduleId.equalsIgnoreCase("0"))
         mModuleLayout.setVisibility(View.GONE);
      else {
         mModuleTitle.setText(courseDetails.getModuleTitle());
         mModuleLayout.setVisibility(View.VISIBLE);
      }

      mProgressBar.setVisibility(View.GONE);
      mTotalLayout.setVisibility(View.VISIBLE);

      // Runs the same checks in the same order as onAdaptiveStartClick, but the attempts check
      // uses the attempts field computed above rather than a header value.
      mButtonStart.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            if (NetworkUtils.isOnline(AssessmentDetailsActivity.this)) {

               if (courseDetails.getNoOfQuestion() > 0) {
                  if (courseDetails.getDurationInMins() > 0) {
                     if (attempts > 0) {


                        Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                        intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationId));
                        intent.putExtra("isPreAssessment", isPreAssessment);
                        intent.putExtra("isContentAssessment", isContentAssessment);
                        intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                        intent.putExtra("moduleID", String.valueOf(moduleId));
                        intent.putExtra("courseID", String.valueOf(courseId));
                        intent.putExtra("attempts", attempts);
                        intent.putExtra("duration", courseDetails.getDurationInMins());
                        // isEvaluationBySME is always sent as false, and the header's value is
                        // only logged, while isReviewBySME comes from the header.
                        intent.putExtra("isEvaluationBySME",false);
                        AppLogger.logDebug("TAG","isEvaluationBySME--> "+courseDetails.isEvaluationBySME());
                        intent.putExtra("isReviewBySME",courseDetails.isReviewedBySME());
                        intent.putExtra("courseTitle", courseDetails.getCourseTitle());
                        intent.putExtra("moduleTitle", courseDetails.getModuleTitle());
                        AppLogger.logDebug("TAG","CourseName--> "+courseDetails.getCourseTitle()+"\n Module Name--> "+courseDetails.getModuleTitle());
                        startActivity(intent);

                     } else {
                        ModelAlertDialog dialog = new ModelAlertDialog();
                        dialog.setSuccess(false);
                        dialog.setInfo(false);
                        dialog.setAlertTitle("");
                        dialog.setAlertMsg(getResources().getString(R.string.noAttempts));
                        dialog.setPositiveEnabled(true);
                        dialog.setNegativeEnabled(false);
                        dialog.setNeutralEnabled(false);
                        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, dialog);
                        alertDialog.getWindow().setLayout(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT);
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
                  } else {
                     ModelAlertDialog dialog = new ModelAlertDialog();
                     dialog.setSuccess(false);
                     dialog.setInfo(false);
                     dialog.setAlertTitle("");
                     dialog.setAlertMsg(getResources().getString(R.string.noTime));
                     dialog.setPositiveEnabled(true);
                     dialog.setNegativeEnabled(false);
                     dialog.setNeutralEnabled(false);
                     dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                     CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, dialog);
                     alertDialog.getWindow().setLayout(
                             WindowManager.LayoutParams.WRAP_CONTENT,
                             WindowManager.LayoutParams.WRAP_CONTENT);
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
               } else {
                  ModelAlertDialog dialog = new ModelAlertDialog();
                  dialog.setSuccess(false);
                  dialog.setInfo(false);
                  dialog.setAlertTitle("");
                  dialog.setAlertMsg(getResources().getString(R.string.noQuestions));
                  dialog.setPositiveEnabled(true);
                  dialog.setNegativeEnabled(false);
                  dialog.setNeutralEnabled(false);
                  dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                  CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, dialog);
                  alertDialog.getWindow().setLayout(
                          WindowManager.LayoutParams.WRAP_CONTENT,
                          WindowManager.LayoutParams.WRAP_CONTENT);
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
            } else {
               ModelAlertDialog dialog = new ModelAlertDialog();
               dialog.setSuccess(false);
               dialog.setInfo(false);
               dialog.setAlertTitle(getResources().getString(R.string.noConnection));
               dialog.setAlertMsg(getResources().getString(R.string.noInternet));
               dialog.setPositiveEnabled(true);
               dialog.setNegativeEnabled(false);
               dialog.setNeutralEnabled(false);
               dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
               CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, dialog);
               alertDialog.getWindow().setLayout(
                       WindowManager.LayoutParams.WRAP_CONTENT,
                       WindowManager.LayoutParams.WRAP_CONTENT);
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
   }

   /**
    * Fills the result panel. Titles and the module row come from the field assessmentHeader, while
    * status and marks come from courseDetails; bindAssessmentHeader passes that same object, so
    * they agree.
    */
   private void showAssessmentResult(ModelAssessmentHeader courseDetails) {

      mProgressBar.setVisibility(View.GONE);
      toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
      toolbar.setTitle(getResources().getString(R.string.myProgressTitle));
      // Review visibility is set before the status branches, and the SME-failed branch below may
      // hide it again.
      if ("yes".equalsIgnoreCase(reviewStatus)) {
         mButtonReviewAnswer.setVisibility(View.VISIBLE);
      } else {
         mButtonReviewAnswer.setVisibility(View.GONE);
      }
      // The module row shows only when the title is non-null, non-empty and not the literal "null"
      // in any case.
      if(assessmentHeader.getModuleTitle()!=null&&!assessmentHeader.getModuleTitle().isEmpty()&&!assessmentHeader.getModuleTitle().equalsIgnoreCase("null"))
         layout_ass_details.setVisibility(View.VISIBLE);
      else
         layout_ass_details.setVisibility(View.GONE);
      textCourseTitle.setText(assessmentHeader.getCourseTitle());
      textModuleTitle.setText(assessmentHeader.getModuleTitle());
      // Passed hides Retake. A non-SME Failed hides Retake. An SME Failed with attempts left shows
      // Retake and hides Review. Any other status, or an SME Failed with no attempts left, leaves
      // both layouts and Retake as they were.
      if (courseDetails.getStatus().equalsIgnoreCase("passed")) {
         mFailLayout.setVisibility(View.GONE);
         mPassLayout.setVisibility(View.VISIBLE);
         btnRetakeAss.setVisibility(View.GONE);
      } else if (!courseDetails.isEvaluationBySME()){
         if(courseDetails.getStatus().equalsIgnoreCase("failed")){
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            btnRetakeAss.setVisibility(View.GONE);
         }
      } else if (courseDetails.isEvaluationBySME() && courseDetails.getStatus().equalsIgnoreCase("failed")){
         if(assessmentHeader.getNoOfAttempts()>0){
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            btnRetakeAss.setVisibility(View.VISIBLE);
            mButtonReviewAnswer.setVisibility(View.GONE);
         }
      }

      float obtainedMarks = courseDetails.getObtainedMarks();
      int totalMarks = courseDetails.getTotalMarks();

      mObtainedMarks.setText("" + obtainedMarks);
      mTotalMarks.setText(String.valueOf(totalMarks));

      // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros: 2 of 3 gives
      // 66.666… and shows "66.67", while 15 of 20 shows "75". The decimal separator follows the
      // default locale.
      float percentage = obtainedMarks * 100 / totalMarks;

      DecimalFormat df = new DecimalFormat("#.##");
      mPercentage.setText(df.format(percentage));

   }

   // Shows either the details (start) screen or the result screen, depending on status, attempts and SME review state
   private void bindAssessmentHeader(ModelAssessmentHeader courseDetails) {

      // Failed with attempts left splits three ways on the SME flags: SME not yet reviewed, SME
      // reviewed, or no SME evaluation.
      if (courseDetails.getStatus() != null && courseDetails.getNoOfAttempts()>0 && courseDetails.getStatus().equalsIgnoreCase("Failed")) {
         // SME-evaluated and not yet reviewed: the start panel shows with the subjective-review
         // notice, with no image and no Start button.
         if(courseDetails.isEvaluationBySME() && !courseDetails.isReviewedBySME()) {
            mDetail_content.setVisibility(View.VISIBLE);
            mCourseImage.setVisibility(View.GONE);
            subjectiveReviewLayout.setVisibility(View.VISIBLE);
            mResult_content.setVisibility(View.GONE);
            mButtonStart.setVisibility(View.GONE);
            showAssessmentDetails(courseDetails);
         }else if(courseDetails.isEvaluationBySME() && courseDetails.isReviewedBySME()){
            mDetail_content.setVisibility(View.VISIBLE);
            mCourseImage.setVisibility(View.GONE);
            subjectiveReviewLayout.setVisibility(View.GONE);
            mResult_content.setVisibility(View.VISIBLE);
            mButtonStart.setVisibility(View.GONE);
            showAssessmentResult(courseDetails);
        }
         else{
            mDetail_content.setVisibility(View.VISIBLE);
            subjectiveReviewLayout.setVisibility(View.GONE);
            mCourseImage.setVisibility(View.VISIBLE);
            mResult_content.setVisibility(View.GONE);
            showAssessmentDetails(courseDetails);
         }
      }  else if (courseDetails.getStatus() != null && courseDetails.getNoOfAttempts()>0 && courseDetails.getStatus().equalsIgnoreCase("Passed") &&  !courseDetails.isEvaluationBySME()) {

         mResult_content.setVisibility(View.VISIBLE);
         mCourseImage.setVisibility(View.VISIBLE);
         subjectiveReviewLayout.setVisibility(View.GONE);
         mDetail_content.setVisibility(View.GONE);


            showAssessmentResult(courseDetails);

      } else if(courseDetails.getStatus() != null && courseDetails.getNoOfAttempts()>0 && courseDetails.getStatus().equalsIgnoreCase("Passed") &&
              courseDetails.isEvaluationBySME() && !courseDetails.isReviewedBySME()){

         // Passed but still awaiting SME review gets the same waiting layout as the Failed case
         // above.
         mDetail_content.setVisibility(View.VISIBLE);
         mCourseImage.setVisibility(View.GONE);
         subjectiveReviewLayout.setVisibility(View.VISIBLE);
         mResult_content.setVisibility(View.GONE);
         mButtonStart.setVisibility(View.GONE);
         showAssessmentDetails(courseDetails);
   } else if(courseDetails.getStatus() !=null && courseDetails.getNoOfAttempts()>0 && courseDetails.getStatus().equalsIgnoreCase("Passed") &&
           courseDetails.isEvaluationBySME()&&courseDetails.isReviewedBySME())
      {

         // Passed and already reviewed by an SME shows both panels, like the reviewed Failed case.
         mDetail_content.setVisibility(View.VISIBLE);
         mCourseImage.setVisibility(View.GONE);
         subjectiveReviewLayout.setVisibility(View.GONE);
         mResult_content.setVisibility(View.VISIBLE);
         mButtonStart.setVisibility(View.GONE);
         showAssessmentResult(courseDetails);
      }
      else if(courseDetails.getStatus() != null && courseDetails.getNoOfAttempts()==0 && (courseDetails.getStatus().equalsIgnoreCase("Passed")
              ||courseDetails.getStatus().equalsIgnoreCase("Failed")) && courseDetails.isEvaluationBySME() && !courseDetails.isReviewedBySME()) {

         // No attempts left, SME-evaluated and not yet reviewed: the learner sees the waiting
         // notice with no Start.
         mDetail_content.setVisibility(View.VISIBLE);
         mCourseImage.setVisibility(View.GONE);
         subjectiveReviewLayout.setVisibility(View.VISIBLE);
         mResult_content.setVisibility(View.GONE);
         mButtonStart.setVisibility(View.GONE);
         showAssessmentDetails(courseDetails);
      }
      else if(courseDetails.getStatus() != null && courseDetails.getNoOfAttempts()==0 && (courseDetails.getStatus().equalsIgnoreCase("Passed")
              ||courseDetails.getStatus().equalsIgnoreCase("Failed")) && courseDetails.isEvaluationBySME()&&courseDetails.isReviewedBySME())
       {

       // No attempts left and already reviewed by an SME shows only the result panel.
       mResult_content.setVisibility(View.VISIBLE);
       mDetail_content.setVisibility(View.GONE);
       showAssessmentResult(courseDetails);
           // Retake is hidden after showAssessmentResult, so it ends hidden whatever an earlier
           // bind left.
           btnRetakeAss.setVisibility(View.GONE);
      }else if (courseDetails.getStatus() != null && (courseDetails.getStatus().equalsIgnoreCase("Failed") || courseDetails.getStatus().equalsIgnoreCase("Passed"))) {
         // Reached for Passed or Failed when no earlier branch applied. For example, Failed with 0
         // attempts and no SME evaluation shows the fail layout.
         mResult_content.setVisibility(View.VISIBLE);
         mDetail_content.setVisibility(View.GONE);
         showAssessmentResult(courseDetails);

      } else {
         // Any other status, including null, such as an assessment not yet taken, shows the start
         // panel with the image.
         mDetail_content.setVisibility(View.VISIBLE);
         mCourseImage.setVisibility(View.VISIBLE);
         subjectiveReviewLayout.setVisibility(View.GONE);
         mResult_content.setVisibility(View.GONE);
         showAssessmentDetails(courseDetails);
      }
   }

}
