package com.zennenor.compasslearningacademy.view.fragment;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CourseDescriptionDialog;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.dialog.SelectModuleLanguageDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelContentCompletion;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.model.ModelCoursePreReqData;
import com.zennenor.compasslearningacademy.model.ModelGetMultiLangModule;
import com.zennenor.compasslearningacademy.model.ModelPreReqStatus;
import com.zennenor.compasslearningacademy.model.ModelRequestForCourse;
import com.zennenor.compasslearningacademy.model.ModelRequestGetContentPath;
import com.zennenor.compasslearningacademy.model.ModelSection;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityRatingsAndReviews;
import com.zennenor.compasslearningacademy.view.ActivityWebinarSchedules;
import com.zennenor.compasslearningacademy.view.ActivityYouTubePlayer;
import com.zennenor.compasslearningacademy.view.AssessmentDetailsActivity;
import com.zennenor.compasslearningacademy.view.AssignmentActivity;
import com.zennenor.compasslearningacademy.view.AuthoringCoursePlayer;
import com.zennenor.compasslearningacademy.view.CertificateActivity;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;
import com.zennenor.compasslearningacademy.view.CoursePlayerActivity;
import com.zennenor.compasslearningacademy.view.DiscussionActivity;
import com.zennenor.compasslearningacademy.view.FeedbackActivity;
import com.zennenor.compasslearningacademy.view.ILTCourseActivity;
import com.zennenor.compasslearningacademy.view.MicroLearningCoursePlayer;
import com.zennenor.compasslearningacademy.view.OpenMediaActivity;
import com.zennenor.compasslearningacademy.view.VideoOpenerActivity;

import adapter.ModuleActionListener;
import adapter.CourseSectionAdapter;

import app.db.OfflineDataDao;

import com.bumptech.glide.request.RequestOptions;

import com.google.gson.GsonBuilder;

import app.network.ApiClient;
import app.network.NetworkUtils;

import path.PathUtils;

import androidx.core.app.ActivityOptionsCompat;

import app.util.AesCipher;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.FileDownloader;
import app.util.FileInfoUtils;
import app.util.UserSession;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment does not use savedInstanceState. It re-reads activity.courseDetails in onCreateView
 * and in its receivers. Every Retrofit call here is enqueued, and its callback writes straight to
 * the bound views and to courseDetails. Most error paths only log through AppLogger or print the
 * stack trace and then carry on, so a failed step usually leaves the previous view state in place
 * instead of stopping the screen.
 */
public class FragmentCourseDetails extends Fragment {

    View rootView;
    /**
     * Hosting activity, cast from getActivity() in onCreateView, so this fragment only works
     * inside CourseDetailsNewActivity. The fragment reads courseDetails and courseConfigType from
     * it. updateActionButtons writes its public gate flags, and the course-level click handlers
     * read those flags back at tap time.
     */
    CourseDetailsNewActivity activity;

    /**
     * Public, and used as the shared element for the scene-transition launches of
     * AssessmentDetailsActivity. bindCourseDetails loads the course thumbnail into it with Glide,
     * with the course_details_banner image as placeholder and error image.
     */
    @BindView(R.id.courseImage) public AppCompatImageView mCourseImage;
    @BindView(R.id.courseCode) AppCompatTextView mCourseCode;
    @BindView(R.id.courseTypeImage) AppCompatImageView mCourseTypeImage;
    @BindView(R.id.courseType) AppCompatTextView mCourseType;
    @BindView(R.id.courseLanguage) AppCompatTextView mCourseLanguage;
    @BindView(R.id.courseTitle) AppCompatTextView mCourseTitle;
    /**
     * updateProgressAndStats sets it to 0, 50 or 100 from the status string alone: "inprogress"
     * gives 50, "completed" gives 100, and any other text or null gives 0.
     */
    @BindView(R.id.courseProgress) ProgressBar mCourseProgress;
    @BindView(R.id.daysLeft) AppCompatTextView mDaysLeft;
    @BindView(R.id.durationVal) AppCompatTextView mDurationVal;
    @BindView(R.id.pointsVal) AppCompatTextView mPointsVal;
    /**
     * Container for the days-left value. updateProgressAndStats shows it only when
     * getCompletionPeriodDays() is above zero, and hides it when that getter throws.
     */
    @BindView(R.id.completionPeriod) RelativeLayout mCompletionPeriod;
    /**
     * Wraps mPointsVal. updateProgressAndStats shows it only when getCourseCreditPoints() is above
     * zero, and hides it when that getter throws.
     */
    @BindView(R.id.courseProgressLayout) RelativeLayout mCourseProgressLayout;
    @BindView(R.id.buttonLayout) LinearLayout mButtonLayout;
    /**
     * Shows the section list built in onCreateView through CourseSectionAdapter. Row actions
     * inside it reach the ModuleActionListener set in onActivityCreated, together with the row's
     * child position.
     */
    @BindView(R.id.expandableModuleList) ExpandableListView mExpandableModuleList;
    @BindView(R.id.recyclerModuleList) RecyclerView mRecyclerModuleList;
    @BindView(R.id.courseTitleDuration) AppCompatTextView titleCourseDuration;
    @BindView(R.id.enroll) AppCompatButton enroll;
    @BindView(R.id.enrolled) AppCompatButton enrolled;
    /**
     * Starts requestCourse. requestCourse and checkRequestStatus hide it and show requested once a
     * request is accepted or reported by the server.
     */
    @BindView(R.id.request) AppCompatButton request;
    /**
     * Starts enrollCourse, not requestCourse. checkCourseApplicable shows it for a non-applicable
     * course opened from recommendations, and a successful enrolment hides it again.
     */
    @BindView(R.id.requestNew) AppCompatButton requestNew;
    @BindView(R.id.requested) AppCompatButton requested;
    @BindView(R.id.enrollLayout) RelativeLayout enrollLayout;
    /**
     * Parent of request and requested. checkRequestStatus makes it visible both for a 200
     * "Requested" answer and for a 204 answer.
     */
    @BindView(R.id.requestLayout) RelativeLayout requestLayout;
    /**
     * Progress indicator for the course-request, request-status and applicability calls.
     */
    @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * Progress indicator for module-level loads, enrolment and authoring lookups. onCreateView
     * hides it once the module list is built, and the callbacks of those calls hide it again when
     * they finish.
     */
    @BindView(R.id.progressBarDetail) ProgressBar mProgressBar;
    /**
     * Shows the course expiry message. It uses the assessment fail color when the course is
     * expired and the pass color otherwise, and it is left untouched when the message is empty or
     * missing.
     */
    @BindView(R.id.textExpiry) AppCompatTextView textExpiry;
    @BindView(R.id.textReview) AppCompatTextView textReview;
    /**
     * Opens CourseDescriptionDialog. bindCourseDetails hides it when the description is empty or
     * is the literal text "null".
     */
    @BindView(R.id.imgDesciption) AppCompatImageView imgDesciption;
    @BindView(R.id.titleCourseDesciption) AppCompatTextView titleCourseDescription;



    Animation slideOutAnim, slideUpAnim;


    //View for the modules
    @BindView(R.id.layoutPreAss) LinearLayout layoutPreAss;
    /**
     * Containers for the course-level steps. updateActionButtons hides a container when the course
     * lacks that step. The image buttons inside carry the click handlers and the blinking that
     * marks the next pending step.
     */
    @BindView(R.id.layoutAssessment) LinearLayout layoutAssessment;
    @BindView(R.id.layoutFeedback) LinearLayout layoutFeedback;
    @BindView(R.id.layoutAssignment) LinearLayout layoutAssignment;
    @BindView(R.id.layoutCertificate) LinearLayout layoutCertificate;
    @BindView(R.id.layout_managereval) LinearLayout layout_managereval;
    @BindView(R.id.layoutojt) LinearLayout layoutojt;
    @BindView(R.id.layout_adaptive_learning) LinearLayout layoutAdaptiveLearning;
    /**
     * Adaptive-learning launcher. Its listener is set in onActivityCreated, not in onCreateView,
     * and it does nothing unless the course offers adaptive learning.
     */
    @BindView(R.id.buttonAdaptiveLearning) AppCompatImageView mButtonAdaptiveLearning;

    //View for the modules
    @BindView(R.id.buttonAssessment) AppCompatImageView mButtonAssessment;
    @BindView(R.id.buttonPreAssessment) AppCompatImageView mButtonPreAssessment;
    @BindView(R.id.buttonFeedback) AppCompatImageView mButtonFeedback;
    @BindView(R.id.buttonCertificate) AppCompatImageView mButtonCertificate;
    @BindView(R.id.buttonassignment) AppCompatImageView mButtonAssignment;
    @BindView(R.id.buttonmanagereval) AppCompatImageView mButtonmanagereval;
    @BindView(R.id.buttonojt) AppCompatImageView mButtonOjt;
    /**
     * Opens DiscussionActivity with no connectivity, enrolment or completion check.
     */
    @BindView(R.id.discussionForum) AppCompatImageView mDiscussionForum;




    /**
     * Offline content DAO, used only by deleteDownloadedFile, which calls removeCourseLink on it
     * after deleting a module's files.
     */
    OfflineDataDao contentManager;
    /**
     * Created anew on each description tap. It is kept in a field so that its dismiss listener can
     * reach it.
     */
    CourseDescriptionDialog descriptionDialog;
    /**
     * Private preferences file courseApplicabilityPreference with a single key,
     * isCourseApplicable. The key has no course id in it, so updateActionButtons starts from
     * whatever the last enrolment or applicability answer wrote, on any course.
     */
    SharedPreferences preferences;
    /**
     * Editor kept for the fragment's lifetime. Writes go through commit(), which writes
     * synchronously on the calling thread; here that is the main thread, inside Retrofit
     * callbacks.
     */
    SharedPreferences.Editor preferencesEditor;

    //Instance variable
    List multiLangModules;
    List moduleBuffer;
    /**
     * Section list that the adapter renders, taken from courseDetails.getSections(). When the
     * course has no sections, onCreateView puts in one section titled "Modules" holding
     * getModulesList().
     */
    List sections;

    /**
     * After onCreateView this is the same object as activity.courseDetails, so setters called here
     * are visible to the activity and the other way round. The receivers and the module gates read
     * the activity field again in case the activity has assigned a newer object.
     */
    ModelCourseDetails courseDetails;
    Bundle arguments;
    /**
     * Built from customGsonTimeoutRetrofit and used for most calls. apiServiceAlt, built from
     * customGsonRetrofit, carries only the enrolment call and the prerequisite status call.
     */
    APIInterface apiService;
    APIInterface apiServiceAlt;
    SelectModuleLanguageDialog languageDialog;
    /**
     * Extra key under which onCertificateClick passes the course id to CertificateActivity.
     */
    public static String EXTRA_COURSE_ID="CourseID";

    /**
     * Language code that openModule and the language-change dialog pass to loadYouTubeLink. It
     * starts as an empty string.
     */
    String selectedLanguageCode = "";
    /**
     * Authorization header value: the token type, a space, then the access token from
     * UserSession.loginResponse. It stays empty if reading the login response throws, and every
     * API call here sends it unchanged.
     */
    String authToken = "";
    /**
     * Position and module that onlineDownloadReceiver passes to openModule when a
     * "download_file_refresh_online" broadcast arrives.
     */
    int selectedIndex;
    ModelCourseModules selectedModule;
    /**
     * Last answer from checkPreRequisiteStatus. It drives the dialog that sends the user to the
     * prerequisite course.
     */
    private ModelPreReqStatus preRequisiteStatus;
    /**
     * Set true after a successful enrolment or a non-zero applicability answer.
     * updateActionButtons seeds it from the isCourseApplicable preference.
     */
    private boolean isApplicable = false;
    private String sourceTag = "";
    /**
     * isCourseExpired is seeded from courseDetails in onCreateView, set true when the
     * applicability call returns 0, and set false after a successful enrolment. The assessment,
     * pre-assessment and feedback handlers read it at tap time, so an applicability answer that
     * arrives late still blocks them.
     */
    private boolean isRefreshing = false, isCourseExpired = false;
    /**
     * onCreateView adds the first module of each section here. A section whose module list is
     * empty or null throws inside the loop, the exception is caught, and later sections add
     * nothing.
     */
    private List completedModules = new ArrayList<ModelCourseModules>();
    /**
     * Created in onCreateView. onActivityCreated attaches the module listener to it, and the
     * receivers, downloads and deletions call notifyDataSetChanged on it.
     */
    private CourseSectionAdapter moduleAdapter;


    /**
     * Builds the screen. It binds the views, registers the three receivers, sets up preferences,
     * API services and the auth header, adopts the activity's course, starts the applicability
     * check, then fills the expiry text, action buttons, header and module sections. Most of this
     * runs in one try block, so a failure part-way leaves the later steps undone, shows a generic
     * toast and still returns the view. The course-level button listeners are attached after that
     * block and run in either case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_course_details, container, false);
        ButterKnife.bind(this, rootView);

        activity = (CourseDetailsNewActivity) getActivity();
        // Registers the three refresh receivers on the activity, with RECEIVER_NOT_EXPORTED on
        // newer releases so broadcasts from other apps are not delivered. onDestroyView
        // unregisters them, which keeps registration balanced when valueChangedReceiver detaches
        // and reattaches this fragment and onCreateView runs again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            activity.registerReceiver(valueChangedReceiver, new IntentFilter("value_changed_refresh"), Context.RECEIVER_NOT_EXPORTED);
            activity.registerReceiver(downloadReceiver, new IntentFilter("download_file_refresh"), Context.RECEIVER_NOT_EXPORTED);
            activity.registerReceiver(onlineDownloadReceiver, new IntentFilter("download_file_refresh_online"), Context.RECEIVER_NOT_EXPORTED);
        }else {
            activity.registerReceiver(valueChangedReceiver,new IntentFilter("value_changed_refresh"));
            activity.registerReceiver(downloadReceiver,new IntentFilter("download_file_refresh"));
            activity.registerReceiver(onlineDownloadReceiver,new IntentFilter("download_file_refresh_online"));
        }




        // DAO built on the fragment's context. Only deleteDownloadedFile uses it.
        contentManager = new OfflineDataDao(getContext());

        // A failure in this setup is only printed. If UserSession.loginResponse is missing,
        // authToken stays empty while the API services already built here stay usable, so later
        // calls go out with an empty header.
        try {

            preferences = getActivity().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();


            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            apiServiceAlt = ApiClient.customGsonRetrofit().create(APIInterface.class);

            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

            //Get arguments from bundle
            arguments = getArguments();
            // A course parcelled into the arguments is read here, but the activity's object
            // replaces it just below, so the arguments do not decide which course is shown.
            if (arguments != null) {
                courseDetails = arguments.getParcelable("courseDetails");
            }
        }catch (Exception e){
            e.printStackTrace();
        }




        // From here on, the fragment and the activity share one ModelCourseDetails instance.
        // Setters called in the callbacks below therefore also change what the activity holds,
        // until the activity assigns a new object.
        courseDetails=activity.courseDetails;


        sourceTag = activity.courseConfigType;

        try {

            //Handle enroll button click and keep user to enroll for the course
            requestNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    enrollCourse(courseDetails);

                }
            });

            // Shows mProgressBar and sends a request for the course through requestCourse.
            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    requestCourse(courseDetails);
                }
            });

            // Initial expiry state for the click handlers. The callbacks of checkCourseApplicable
            // and enrollCourse may change it later.
            isCourseExpired = courseDetails.isCourseExpired();
            // The call is enqueued, so its answer arrives after the rest of onCreateView has bound
            // the UI. Its effects, such as the enroll warning, the request buttons or the
            // prerequisite dialog, appear afterwards.
            checkCourseApplicable(courseDetails);

            try {
                // A null expiry message throws on isEmpty and is caught right here, so a course
                // without a message still reaches the button and header setup below.
                if (!courseDetails.getExpiryMessage().isEmpty()) {

                    if (courseDetails.isCourseExpired()) {
                        textExpiry.setTextColor(getContext().getResources().getColor(R.color.colorAssessmentResultFail));

                    } else {
                        textExpiry.setTextColor(getContext().getResources().getColor(R.color.colorAssessmentResultPass));

                    }
                    textExpiry.setText(courseDetails.getExpiryMessage());
                }
            }catch (Exception ex){
                AppLogger.logException(ex);
            }


            // set actiton button visibility
            updateActionButtons(courseDetails);

            // bind course details view
            bindCourseDetails(courseDetails);

            //setting the new course module adapter
            sections = courseDetails.getSections();

            // A course with sections keeps them. Otherwise its flat module list is wrapped, so the
            // same adapter can render both shapes.
            if (sections != null && sections.size() > 0) {

                try {
                    for (int i = 0; i < sections.size(); i++) {
                        List oneModule = ((ModelSection) sections.get(i)).getModulesList();
                        // Takes the first module of each section. For example, three sections add
                        // three modules, in section order.
                        ModelCourseModules m = (ModelCourseModules) oneModule.get(0);
                        completedModules.add(m);
                    }
                }catch (Exception ex){
                    AppLogger.logException(ex);
                }

                // The adapter gets the activity as context, plus the course and the section list
                // it renders.
                moduleAdapter = new CourseSectionAdapter(activity, courseDetails, sections);
            } else {

                // Wraps courseDetails.getModulesList() in one section titled "Modules". A null
                // section list is replaced by a new list first, so the add below cannot fail.
                ModelSection modules = new ModelSection<>(1, "Modules", "", 1, courseDetails.getModulesList());
                if (sections == null) {
                    sections = new ArrayList<>();
                }
                sections.add(modules);
                moduleAdapter = new CourseSectionAdapter(activity, courseDetails, sections);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false); //setting the layout
            mRecyclerModuleList.setLayoutManager(layoutManager);


            // The adapter goes to the expandable list, which is the view that shows the modules.
            mExpandableModuleList.setAdapter(moduleAdapter);

            mProgressBar.setVisibility(View.GONE);

            // Returning false leaves group taps to ExpandableListView itself, so tapping a section
            // header expands or collapses it.
            mExpandableModuleList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return false;
                }
            });


        } catch (Exception e) {
            // Any failure while building the screen lands here. It is logged and a generic toast
            // is shown, and the parts already bound stay as they are.
            AppLogger.logException(e);
            Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }


        slideOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_anim);
        slideUpAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_anim);


        //Review button when clicked helps user to navigate torelevant activity
        textReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens ratings and reviews with the course id, status and title. An exception
                    // while building or starting the intent is only printed.
                    Intent showReview = new Intent(getActivity(), ActivityRatingsAndReviews.class);
                    showReview.putExtra("courseId", courseDetails.getCourseId());
                    showReview.putExtra("courseStatus", courseDetails.getStatus());
                    showReview.putExtra("courseTitle", courseDetails.getCourseTitle());
                    startActivity(showReview);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgDesciption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new description dialog on every tap, sized to fill the screen, with a
                // transparent window background so the dialog's own layout provides the look.
                descriptionDialog = new CourseDescriptionDialog(getActivity(), courseDetails.getDescription());
                descriptionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                descriptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                descriptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        descriptionDialog.dismiss();
                    }
                });
                descriptionDialog.show();

            }
        });

        // Course-level step buttons. Each handler does its own checks at tap time, reading the
        // activity flags and courseDetails as they are at that moment.
        mButtonAssessment.setOnClickListener(v -> onAssessmentClick(v));
        mButtonPreAssessment.setOnClickListener(v -> onPreAssessmentClick(v));
        mButtonCertificate.setOnClickListener(v -> onCertificateClick(v));
        mButtonFeedback.setOnClickListener(v -> onFeedbackClick(v));
        mButtonOjt.setOnClickListener(v -> onOjtClick(v));
        mDiscussionForum.setOnClickListener(v -> onDiscussionClick(v));
        mButtonmanagereval.setOnClickListener(v -> onManagerEvalClick(v));
        mButtonAssignment.setOnClickListener(v -> onAssignmentClick(v));

        return rootView;
    }

    /**
     * Attaches the listeners that need moduleAdapter, which onCreateView created earlier in the
     * lifecycle. The adaptive-learning button is wired here as well.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mButtonAdaptiveLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap unless a course is loaded and it offers adaptive learning.
                if (courseDetails == null || !courseDetails.isAdaptiveLearning()) {
                    return;
                }

                // Adaptive learning reuses AssessmentDetailsActivity with the pre-assessment and
                // content-assessment flags false and isAdaptiveLearning true. The course id is
                // sent as a String.
                Intent intent = new Intent(activity, AssessmentDetailsActivity.class);
                intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                intent.putExtra("isPreAssessment", false);
                intent.putExtra("isContentAssessment", false);
                intent.putExtra("isAdaptiveLearning", true);
                intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                // Scene transition from the course image, as with the course assessment button.
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mCourseImage, ViewCompat.getTransitionName(mCourseImage)).toBundle());
            }
        });

        // One listener handles every row action from the adapter. Most callbacks first copy
        // pre-assessment state from activity.courseDetails, then pass a chain of AppUtils checks
        // in a fixed order: course pre-assessment, previous module in the sequence, module
        // pre-assessment. The first check that fails shows its own dialog.
        moduleAdapter.setModuleListener(new ModuleActionListener() {

            // Download path. After the checks, a multilingual module that is started or completed
            // goes through the language picker, another multilingual module resolves its language
            // path for the stored code, and a single-language module downloads right away. The
            // adapter is refreshed after a download attempt.
            @Override
            public void onModuleDownloadClick(ModelCourseModules module, int childPosition) {

                final CustomAlertDialog alert;
                //checking for the pre-assessment status
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                // Copies the pre-assessment flags and the module sequence from the activity's
                // course before the checks read them, in case the activity has assigned a newer
                // course object.
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                // First check: the course-level pre-assessment must be done. Otherwise the
                // completePreAssessment dialog further down is shown.
                if (AppUtils.isCoursePreAssessmentCompleted(courseDetails)) {

                    // Second check: the module before this one in the course's module sequence
                    // must be completed. Otherwise showPreRequisiteMessage names that module.
                    if (AppUtils.isPreviousModuleCompleted((courseDetails), module)) {
                        // Third check: the module's own pre-assessment must be done.
                        if (AppUtils.isPreAssessmentCompleted(module)) {
                            if (module.isMultilingual()) {
                                // For status "incompleted" or "completed", compared ignoring case,
                                // the language picker is requested. Any other status resolves the
                                // path for the language code already stored on the module.
                                if (module.getStatus().equalsIgnoreCase("incompleted") || module.getStatus().equalsIgnoreCase("completed")) {
                                    loadMultiLanguageModule(module, "downloadLaunch", childPosition);
                                } else {

                                    // Resolves the path for the module's stored language code with
                                    // launch type "downloadLaunch". The download itself starts in
                                    // that call's callback.
                                    loadLanguagePath(module.getSelectedLanguageCode(), module, childPosition, "downloadLaunch");

                                }
                            } else {
                                // downloadModule returns true on each of its paths, so the adapter
                                // is refreshed after every attempt, including one that only showed
                                // a dialog.
                                if (downloadModule(module))
                                    moduleAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Module pre-assessment pending: a cancelable dialog with one button
                            // and the completeModulePreAssessment text. OK only dismisses it.
                            ModelAlertDialog md = new ModelAlertDialog();
                            md.setSuccess(false);
                            md.setInfo(false);
                            md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            md.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            md.setPositiveEnabled(true);
                            md.setNegativeEnabled(false);
                            md.setNeutralEnabled(false);
                            md.setTextPositiveBtn(getResources().getString(R.string.ok));

                            alert = new CustomAlertDialog(getActivity(), md);
                            // The CustomAlertDialogs here get a wrap-content window with a
                            // transparent background, which leaves the look to the dialog's own
                            // layout.
                            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        }
                    } else {
                        // Previous module not completed: shows the prerequisite message naming
                        // that module from the course's sequence.
                        showPreRequisiteMessage(AppUtils.getPreviousModuleName(courseDetails, module));
                    }
                } else {
                    // Course pre-assessment pending: the same dialog shape as above, with the
                    // completePreAssessment text.
                    ModelAlertDialog md = new ModelAlertDialog();
                    md.setSuccess(false);
                    md.setInfo(false);
                    md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    md.setPositiveEnabled(true);
                    md.setNegativeEnabled(false);
                    md.setNeutralEnabled(false);
                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                    alert = new CustomAlertDialog(getActivity(), md);
                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                        }
                    });
                    alert.show();
                }
            }

            // A stream tap is handled exactly like an online open.
            @Override
            public void onModuleStreamClick(ModelCourseModules module, int childPosition) {
                onModuleOnlineClick(module, childPosition);
            }

            // Online path, with the same checks as download. A single-language module goes
            // straight to launchModule, which checks connectivity itself. A multilingual module
            // first resolves a language path with launch type "onlineLaunch".
            @Override
            public void onModuleOnlineClick(ModelCourseModules module, int childPosition) {

                final CustomAlertDialog alert;
                //checking for the pre-assessment status
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (AppUtils.isCoursePreAssessmentCompleted(courseDetails)) {

                    if (AppUtils.isPreviousModuleCompleted((courseDetails), module)) {
                        if (AppUtils.isPreAssessmentCompleted(module)) {
                            if (module.isMultilingual()) {
                                if (module.getStatus().equalsIgnoreCase("incompleted") || module.getStatus().equalsIgnoreCase("completed")) {
                                    // The launch type "onlineLaunch" travels with the picker
                                    // request, so the language choice leads on to an online
                                    // launch.
                                    loadMultiLanguageModule(module, "onlineLaunch", 0);
                                } else {

                                    loadLanguagePath(module.getSelectedLanguageCode(), module, childPosition, "onlineLaunch");

                                }
                            }else {
                                launchModule(module);
                            }
                        } else {
                            ModelAlertDialog md = new ModelAlertDialog();
                            md.setSuccess(false);
                            md.setInfo(false);
                            md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            md.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            md.setPositiveEnabled(true);
                            md.setNegativeEnabled(false);
                            md.setNeutralEnabled(false);
                            md.setTextPositiveBtn(getResources().getString(R.string.ok));

                            alert = new CustomAlertDialog(getActivity(), md);
                            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        }
                    } else {
                        showPreRequisiteMessage(AppUtils.getPreviousModuleName(courseDetails, module));
                    }
                } else {
                    ModelAlertDialog md = new ModelAlertDialog();
                    md.setSuccess(false);
                    md.setInfo(false);
                    md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    md.setPositiveEnabled(true);
                    md.setNegativeEnabled(false);
                    md.setNeutralEnabled(false);
                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                    alert = new CustomAlertDialog(getActivity(), md);
                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                        }
                    });
                    alert.show();

                }
            }

            // Module pre-assessment launch. It needs only the course pre-assessment and
            // previous-module checks, because the module's own pre-assessment is what is being
            // opened.
            @Override
            public void onModulePreAssessmentClick(ModelCourseModules module, int childPosition) {

                //checking for the pre-assessment status
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (AppUtils.isCoursePreAssessmentCompleted(courseDetails)) {

                    if (AppUtils.isPreviousModuleCompleted((courseDetails), module)) {
                        Intent intent = new Intent(activity, AssessmentDetailsActivity.class);
                        intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                        // isPreAssessment true together with a moduleId selects the module-level
                        // pre-assessment. The course id and module id go as Strings.
                        intent.putExtra("isPreAssessment", true);
                        intent.putExtra("isContentAssessment", false);
                        intent.putExtra("isAdaptiveLearning", false);
                        intent.putExtra("moduleId", String.valueOf(module.getModuleId()));
                        // The thumbnail is added only when it is not empty, so the receiving
                        // screen gets no extra instead of an empty one.
                        if (courseDetails.getThumbnailPath() != null && courseDetails.getThumbnailPath().length() > 0) {
                            intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                        }
                        // Started without a scene transition, unlike the course-level buttons.
                        startActivity(intent);
                    } else {
                        showPreRequisiteMessage(AppUtils.getPreviousModuleName(courseDetails, module));
                    }
                } else {

                    ModelAlertDialog md = new ModelAlertDialog();
                    md.setSuccess(false);
                    md.setInfo(false);
                    md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    md.setPositiveEnabled(true);
                    md.setNegativeEnabled(false);
                    md.setNeutralEnabled(false);
                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alert = new CustomAlertDialog(getActivity(), md);
                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                        }
                    });
                    alert.show();

                }
            }

            // Delete skips all checks and goes straight to the yes/no confirmation.
            @Override
            public void onModuleDeleteClick(ModelCourseModules module, int childPosition) {

                showDeleteConfirmation(module);

            }

            // Module feedback needs a connection and the full chain: course pre-assessment,
            // previous module, module pre-assessment, module content, module assessment. If the
            // local flag says feedback is not done, openFeedback asks the server before opening
            // the form. Otherwise a completion dialog appears.
            @Override
            public void onModuleFeedbackClick(ModelCourseModules module, int childPosition) {

                // Connectivity is checked before any of the progress checks, so an offline user
                // gets the no-connection dialog whatever their progress.
                if (NetworkUtils.isOnline(activity)) {
                    //checking for the pre-assessment status
                    courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                    courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                    courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                    final CustomAlertDialog alert;

                    if (AppUtils.isCoursePreAssessmentCompleted(courseDetails)) {
                        if (AppUtils.isPreviousModuleCompleted((courseDetails), module)) {
                            if (AppUtils.isPreAssessmentCompleted(module)) {
                                // Feedback also needs the module content and then the module
                                // assessment to be done, and each has its own dialog text.
                                if (AppUtils.isModuleContentCompleted(module)) {
                                    if (AppUtils.isAssessmentCompleted(module)) {
                                        if (!AppUtils.isFeedbackCompleted(module)) {
                                            // Ids go as Strings and openFeedback parses the course
                                            // and module ids back to ints for the server call.
                                            openFeedback(String.valueOf(courseDetails.getCourseId()), String.valueOf(module.getFeedbackId()), String.valueOf(module.getModuleId()));
                                        } else {
                                            // Already completed: setSuccess(true), unlike the
                                            // other dialogs here, with the completeTitle and
                                            // module_feedback_completed texts.
                                            ModelAlertDialog md = new ModelAlertDialog();
                                            md.setSuccess(true);
                                            md.setInfo(false);
                                            md.setAlertTitle(getResources().getString(R.string.completeTitle));
                                            md.setAlertMsg(getResources().getString(R.string.module_feedback_completed));
                                            md.setPositiveEnabled(true);
                                            md.setNegativeEnabled(false);
                                            md.setNeutralEnabled(false);
                                            md.setTextPositiveBtn(getResources().getString(R.string.ok));

                                            alert = new CustomAlertDialog(getActivity(), md);
                                            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            alert.setCancelable(true);
                                            alert.setCanceledOnTouchOutside(true);
                                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    alert.dismiss();
                                                }
                                            });
                                            alert.show();

                                        }
                                    } else {
                                        ModelAlertDialog md = new ModelAlertDialog();
                                        md.setSuccess(false);
                                        md.setInfo(false);
                                        md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                        md.setAlertMsg(getString(R.string.complete_moduleAssessment));
                                        md.setPositiveEnabled(true);
                                        md.setNegativeEnabled(false);
                                        md.setNeutralEnabled(false);
                                        md.setTextPositiveBtn(getResources().getString(R.string.ok));

                                        alert = new CustomAlertDialog(getActivity(), md);
                                        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        alert.setCancelable(true);
                                        alert.setCanceledOnTouchOutside(true);
                                        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                alert.dismiss();
                                            }
                                        });
                                        alert.show();

                                    }
                                } else {
                                    ModelAlertDialog md = new ModelAlertDialog();
                                    md.setSuccess(false);
                                    md.setInfo(false);
                                    md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                    md.setAlertMsg(getResources().getString(R.string.completeModuleContent));
                                    md.setPositiveEnabled(true);
                                    md.setNegativeEnabled(false);
                                    md.setNeutralEnabled(false);
                                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                                    alert = new CustomAlertDialog(getActivity(), md);
                                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    alert.setCancelable(true);
                                    alert.setCanceledOnTouchOutside(true);
                                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            alert.dismiss();
                                        }
                                    });
                                    alert.show();

                                }
                            } else {
                                ModelAlertDialog md = new ModelAlertDialog();
                                md.setSuccess(false);
                                md.setInfo(false);
                                md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                md.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                                md.setPositiveEnabled(true);
                                md.setNegativeEnabled(false);
                                md.setNeutralEnabled(false);
                                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                                alert = new CustomAlertDialog(getActivity(), md);
                                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);
                                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        alert.dismiss();
                                    }
                                });
                                alert.show();

                            }
                        } else {
                            showPreRequisiteMessage(AppUtils.getPreviousModuleName(courseDetails, module));
                        }
                    } else {
                        ModelAlertDialog md = new ModelAlertDialog();
                        md.setSuccess(false);
                        md.setInfo(false);
                        md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                        md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                        md.setPositiveEnabled(true);
                        md.setNegativeEnabled(false);
                        md.setNeutralEnabled(false);
                        md.setTextPositiveBtn(getResources().getString(R.string.ok));

                        alert = new CustomAlertDialog(getActivity(), md);
                        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);
                        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                alert.dismiss();
                            }
                        });
                        alert.show();

                    }
                } else {
                    // Offline branch. This dialog cannot be cancelled by the back key or an
                    // outside touch, so only OK closes it.
                    ModelAlertDialog md = new ModelAlertDialog();
                    md.setSuccess(false);
                    md.setInfo(false);
                    md.setAlertTitle(getResources().getString(R.string.noConnection));
                    md.setAlertMsg(getResources().getString(R.string.noInternet));
                    md.setPositiveEnabled(true);
                    md.setNegativeEnabled(false);
                    md.setNeutralEnabled(false);
                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                    CustomAlertDialog alert = new CustomAlertDialog(getActivity(), md);
                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                        }
                    });
                    alert.show();

                }
            }

            // Open action. After the checks, a completed multilingual module of a content type
            // offers the language-change dialog, and every other module goes to openModule.
            @Override
            public void onModuleOpenClick(ModelCourseModules module, int childPosition) {
                final CustomAlertDialog alert;
                //checking for the pre-assessment status
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (AppUtils.isCoursePreAssessmentCompleted(courseDetails)) {

                    if (AppUtils.isPreviousModuleCompleted((courseDetails), module)) {
                        if (AppUtils.isPreAssessmentCompleted(module)) {
                            // Types are compared ignoring case against scorm, nonSCORM, document,
                            // video, youtube and audio. For example, a completed multilingual
                            // "Video" module shows the dialog, while a completed multilingual
                            // "classroom" module opens directly.
                            if (module.getStatus().equalsIgnoreCase("completed") && module.isMultilingual() && (module.getModuleType().toLowerCase().equalsIgnoreCase("scorm") || module.getModuleType().toLowerCase().equalsIgnoreCase("nonSCORM") || module.getModuleType().toLowerCase().equalsIgnoreCase("document") || module.getModuleType().toLowerCase().equalsIgnoreCase("video") || module.getModuleType().toLowerCase().equalsIgnoreCase("youtube") || module.getModuleType().toLowerCase().equalsIgnoreCase("audio"))) {
                                showLanguageChangeDialog(module, childPosition);
                            } else {
                                openModule(module, childPosition);
                            }
                        } else {
                            ModelAlertDialog md = new ModelAlertDialog();
                            md.setSuccess(false);
                            md.setInfo(false);
                            md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            md.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            md.setPositiveEnabled(true);
                            md.setNegativeEnabled(false);
                            md.setNeutralEnabled(false);
                            md.setTextPositiveBtn(getResources().getString(R.string.ok));

                            alert = new CustomAlertDialog(getActivity(), md);
                            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        }
                    } else {
                        showPreRequisiteMessage(AppUtils.getPreviousModuleName(courseDetails, module));
                    }
                } else {

                    ModelAlertDialog md = new ModelAlertDialog();
                    md.setSuccess(false);
                    md.setInfo(false);
                    md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    md.setPositiveEnabled(true);
                    md.setNegativeEnabled(false);
                    md.setNeutralEnabled(false);
                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                    alert = new CustomAlertDialog(getActivity(), md);
                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                        }
                    });
                    alert.show();

                }


            }

            // Module assessment launch. It adds a module-content check after the usual three, then
            // opens AssessmentDetailsActivity for the module with all three mode flags false.
            @Override
            public void onModuleAssessmentClick(ModelCourseModules module, int childPosition) {

                final CustomAlertDialog alert;

                //checking for the pre-assessment status
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (AppUtils.isCoursePreAssessmentCompleted(courseDetails)) {

                    if (AppUtils.isPreviousModuleCompleted((courseDetails), module)) {
                        if (AppUtils.isPreAssessmentCompleted(module)) {
                            // Content check: the module's content must be completed before its
                            // assessment opens.
                            if (AppUtils.isModuleContentCompleted(module)) {
                                Intent intent = new Intent(activity, AssessmentDetailsActivity.class);
                                intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                                intent.putExtra("isPreAssessment", false);
                                intent.putExtra("isContentAssessment", false);
                                intent.putExtra("isAdaptiveLearning", false);
                                intent.putExtra("moduleId", String.valueOf(module.getModuleId()));
                                if (courseDetails.getThumbnailPath() != null && courseDetails.getThumbnailPath().length() > 0) {
                                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                }
                                startActivity(intent);
                            } else {
                                ModelAlertDialog md = new ModelAlertDialog();
                                md.setSuccess(false);
                                md.setInfo(false);
                                md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                md.setAlertMsg(getResources().getString(R.string.completeModuleContent));
                                md.setPositiveEnabled(true);
                                md.setNegativeEnabled(false);
                                md.setNeutralEnabled(false);
                                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                                alert = new CustomAlertDialog(getActivity(), md);
                                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);
                                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        alert.dismiss();
                                    }
                                });
                                alert.show();

                            }
                        } else {
                            ModelAlertDialog md = new ModelAlertDialog();
                            md.setSuccess(false);
                            md.setInfo(false);
                            md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            md.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            md.setPositiveEnabled(true);
                            md.setNegativeEnabled(false);
                            md.setNeutralEnabled(false);
                            md.setTextPositiveBtn(getResources().getString(R.string.ok));

                            alert = new CustomAlertDialog(getActivity(), md);
                            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    alert.dismiss();
                                }
                            });
                            alert.show();

                        }
                    } else {
                        showPreRequisiteMessage(AppUtils.getPreviousModuleName(courseDetails, module));
                    }
                } else {
                    ModelAlertDialog md = new ModelAlertDialog();
                    md.setSuccess(false);
                    md.setInfo(false);
                    md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    md.setPositiveEnabled(true);
                    md.setNegativeEnabled(false);
                    md.setNeutralEnabled(false);
                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                    alert = new CustomAlertDialog(getActivity(), md);
                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                        }
                    });
                    alert.show();

                }
            }
        });
    }

    /**
     * Unregisters the three receivers that onCreateView registered. unregisterReceiver throws for
     * a receiver that is not registered, and the catch logs that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            activity.unregisterReceiver(downloadReceiver);
            activity.unregisterReceiver(valueChangedReceiver);
            activity.unregisterReceiver(onlineDownloadReceiver);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }


    /**
     * Enrols the user through apiServiceAlt, using the id of courseDetails. A 200 makes the course
     * applicable and unexpired on both courseDetails and the passed course, hides requestNew and
     * stores isCourseApplicable as true. Any other code marks the course not applicable and shows
     * enroll_fail. The action buttons are not recomputed in this callback.
     */
    private void enrollCourse(ModelCourseDetails course) {
        Call<Integer> enrollCall = apiServiceAlt.enrollForCourse(authToken, courseDetails.getCourseId());

        enrollCall.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    Toast toast = null;
                    // Only an exact 200 counts as success; any other code, 2xx included, takes the
                    // failure branch.
                    if (response.code() == 200){
                        isCourseExpired = false;
                        courseDetails.setCourseExpired(false);
                        requestNew.setVisibility(View.GONE);
                        isApplicable = true;
                        courseDetails.setApplicable(true);
                        course.setApplicable(true);
                        // Stored so that the next updateActionButtons call, on this or another
                        // course screen, starts from applicable.
                        preferencesEditor.putBoolean("isCourseApplicable", true);
                        preferencesEditor.commit();
                        toast = Toast.makeText(getContext(), R.string.enrolled, Toast.LENGTH_SHORT);
                    }
                    else {
                        courseDetails.setCourseApplicable(false);
                        toast = Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT);
                    }


                    toast.show();
                }catch (Exception e){
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // Network failure: hides the progress bar, marks the course not applicable and
                // shows enroll_fail. A missing string resource is only printed.
                mProgressBar.setVisibility(View.GONE);
                try {
                    courseDetails.setCourseApplicable(false);
                    Toast toast = Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT);
                    toast.show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * First step of opening authoring content. It asks the server for the module's authoring
     * master id, then openAuthoringPlayer asks for the page count of that id. A player starts only
     * when both calls answer 200 with a body. A non-200 or empty answer shows server_error, and a
     * transport failure only hides the progress bar.
     */
    private void fetchAuthoringId(ModelCourseModules module) {
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.getAuthoringMasterId(authToken, module.getModuleId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null && response.code() == 200) {
                        int masterId = response.body();
                        openAuthoringPlayer(masterId, module);

                    } else {
                        Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Asks whether the user has already requested this course. A 200 with body "Requested"
     * (compared ignoring case) shows the requested state, and a 204 shows the request button.
     * Other codes leave the buttons as they are. A transport failure shows server_error.
     */
    private void checkRequestStatus(ModelCourseDetails course) {
        progressBar.setVisibility(View.VISIBLE);
        Call<String> requestCall = apiService.getCourseRequestStatus(authToken, course.getCourseId());

        requestCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mProgressBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200){
                        // Any other 200 body leaves the buttons untouched.
                        if (response.body() != null && response.body().equalsIgnoreCase("Requested")) {
                            // Course has been request by user
                            requestLayout.setVisibility(View.VISIBLE);
                            request.setVisibility(View.GONE);
                            requested.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (response.code() == 204){
                        // A 204 answer shows the request button and hides requested.
                        requestLayout.setVisibility(View.VISIBLE);
                        request.setVisibility(View.VISIBLE);
                        requested.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Both progress bars are hidden before the server_error toast.
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the content path of one language of a multilingual module, then continues the launch
     * named by launchType. On a 200 with a body it uses the first entry of the returned list. If
     * that step throws, for example because the list is empty, the catch falls back to
     * loadMultiLanguageModule so the user can pick a language instead.
     */
    final void loadLanguagePath(String selectedLanguageCode, final ModelCourseModules module, int index, final String launchType) {
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            ModelRequestGetContentPath modelRequestContentPath = new ModelRequestGetContentPath();
            modelRequestContentPath.setCourseId(courseDetails.getCourseId());
            modelRequestContentPath.setModuleId(module.getModuleId());
            modelRequestContentPath.setLanguageCode(selectedLanguageCode);

            Call<List<ModelGetMultiLangModule>> languageCall = apiService.getLanguagePreferredPath(authToken, modelRequestContentPath);

            languageCall.enqueue(new Callback<List<ModelGetMultiLangModule>>() {
                @Override
                public void onResponse(Call<List<ModelGetMultiLangModule>> call, Response<List<ModelGetMultiLangModule>> response) {
                    try {
                        if(response.code() == 200 && response.body() != null){

                            multiLangModules = response.body();

                            if(launchType.equalsIgnoreCase("downloadLaunch")){
                                // For downloads, both paths are made absolute by putting
                                // ApiClient.baseUrl in front of the server's internal name and
                                // content path before the module goes to downloadModule.
                                module.setInternalPath(ApiClient.baseUrl+((ModelGetMultiLangModule) multiLangModules.get(0)).getInternalName());
                                module.setMultiLangContentPath(ApiClient.baseUrl+((ModelGetMultiLangModule) multiLangModules.get(0)).getContentPath());
                                if (downloadModule(module))
                                    moduleAdapter.notifyDataSetChanged();
                                mProgressBar.setVisibility(View.GONE);
                            }else if(launchType.equalsIgnoreCase("onlineLaunch")){
                                // For online launches the content path is stored as returned,
                                // without the baseUrl prefix. launchModule reads it through
                                // getMultiLangContentPath for media and document types.
                                module.setMultiLangContentPath(response.body().get(0).getContentPath());
                                launchModule(module);
                                mProgressBar.setVisibility(View.GONE);
                            }else {
                                // For any other launch type, the module is launched directly only
                                // when the returned list is empty.
                                if (response.body().size()==0 || response.code()==204){
                                    launchModule(module);
                                }

                            }

                        }

                    }catch (Exception e){
                        // Fallback: hides the progress bar and reopens language selection with the
                        // same launch type and index.
                        mProgressBar.setVisibility(View.GONE);
                        AppLogger.logError("FragmentCOurse","Exception--> "+e.toString());

                        loadMultiLanguageModule(module,launchType,index);

                    }


                }

                @Override
                public void onFailure(Call<List<ModelGetMultiLangModule>> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){

        }
    }
    /**
     * Asks the server for the language versions of a module and shows SelectModuleLanguageDialog
     * with them. ModuleLanguageLoadCallback passes launchType and index on to the launch after the
     * choice.
     */
    private void loadMultiLanguageModule(ModelCourseModules module, String launchType, int index) {


        try {
            // Uses the course id and the module id. If building the call fails, the failure is
            // logged and no picker appears.
            Call<List<ModelGetMultiLangModule>> multiLangCall = apiService.getMultiLanguageModule(authToken, courseDetails.getCourseId(), module.getModuleId());
            multiLangCall.enqueue(new ModuleLanguageLoadCallback(this, module, launchType, index));
        } catch (Exception e) {
            AppLogger.logError("FragmentCOurse", "--> " + e.toString());
        }


    }

    /**
     * Second step after fetchAuthoringId. It gets the page count for the master id, then picks the
     * player from the module type.
     */
    private void openAuthoringPlayer(int masterId, ModelCourseModules module){
            mProgressBar.setVisibility(View.VISIBLE);
            apiService.getPageNo(authToken, masterId).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    try {

                        mProgressBar.setVisibility(View.GONE);
                        if (response.body() != null && response.code() == 200){

                            int pageCount = response.body();

                            Intent i = null;
                            // MicroLearning matches either the actual module type or the module
                            // type. InteractiveVideo matches the actual type only. Any other type
                            // starts no activity, so the tap ends once the progress bar hides.
                            if (module.getActualModuleType().equalsIgnoreCase("MicroLearning") || module.getModuleType().equalsIgnoreCase("microlearning")) {
                                i = new Intent(getActivity(), MicroLearningCoursePlayer.class);

                            } else if (module.getActualModuleType().equalsIgnoreCase("InteractiveVideo")) {
                                i = new Intent(getActivity(), AuthoringCoursePlayer.class);

                            }

                            if (i != null) {
                                // The player receives the page count, master id, module id and
                                // course id.
                                i.putExtra("pageCount", pageCount);
                                i.putExtra("authoringId", masterId);
                                i.putExtra("moduleId", module.getModuleId());
                                i.putExtra("courseId", courseDetails.getCourseId());
                                startActivity(i);
                            }

                        }else {
                            Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Resolves the YouTube video id of a multilingual module in the given language and opens the
     * player with the first result. A 200 with an empty list, or any other code, shows
     * server_error. A 200 with a null body throws and is caught, and the progress bar is hidden
     * there too.
     */
    final void loadYouTubeLink(ModelCourseDetails coursedetails, ModelCourseModules m, String selectedLanguageCode) {
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            Call<List<ModelGetMultiLangModule>> youtubeCall = apiService.getMultiLangOnlinePath(authToken, coursedetails.getCourseId(),m.getModuleId(),selectedLanguageCode);
            youtubeCall.enqueue(new Callback<List<ModelGetMultiLangModule>>() {
                @Override
                public void onResponse(Call<List<ModelGetMultiLangModule>> call,  Response<List<ModelGetMultiLangModule>> response) {
                    try {

                        if(response.code() == 200 && response.body().size()>0){
                            String videoId = response.body().get(0).getYouTubeVideoId();
                            openYouTubePlayer(videoId);

                            mProgressBar.setVisibility(View.GONE);
                        }else {
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    }catch (Exception e){
                        mProgressBar.setVisibility(View.GONE);
                        AppLogger.logError("TAG","Exception"+e.toString());
                    }


                }

                @Override
                public void onFailure(Call<List<ModelGetMultiLangModule>> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Asks the server whether this module's feedback was already submitted before opening
     * FeedbackActivity. A true body shows feedback_completed. False opens the form with the
     * course, feedback and module ids as Strings. A null body throws on unboxing and is only
     * logged, and a transport failure does nothing.
     */
    private void openFeedback(final String course, final String feedback, final String module){

        Call<Boolean> feedbackCall = apiService.isFeedbackSubmitted(authToken, Integer.parseInt(course), Integer.parseInt(module));

        feedbackCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {

                try {
                    if (response.body()) {
                        Toast.makeText(activity, getResources().getString(R.string.feedback_completed), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(activity, FeedbackActivity.class);
                        intent.putExtra("courseID", course);
                        intent.putExtra("feedbackId", feedback);
                        intent.putExtra("moduleId", module);

                        startActivity(intent);
                    }
                }catch (Exception e){
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    private void openCourseFeedback(final String course, final String feedback, final boolean isOjt){

        // Sends 0 as the module id and passes isOjt through. The same method serves both the
        // course feedback button and the OJT button.
        Call<Boolean> feedbackCall = apiService.isCourseFeedbackSubmitted(authToken, Integer.parseInt(course), 0, isOjt);

        feedbackCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    if (response.body()) {
                        // Already submitted: the toast names OJT or feedback, according to isOjt.
                        if (isOjt){
                            Toast.makeText(activity, getResources().getString(R.string.completed_Ojt), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(activity, getResources().getString(R.string.feedback_completed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Not yet submitted: FeedbackActivity gets the course id, the feedback or
                        // OJT form id and the isOJT flag, but no module id.
                        Intent intent = new Intent(activity, FeedbackActivity.class);
                        intent.putExtra("courseID", course);
                        intent.putExtra("feedbackId", feedback);
                        intent.putExtra("isOJT", isOjt);

                        startActivity(intent);
                    }
                }catch (Exception e){
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    /**
     * Course assessment button. It does nothing unless activity.isEnrolled is true and
     * isCourseExpired is false. updateActionButtons sets isEnrolled true for a course with an
     * assessment while it is not expired, and false for a course without one. Then the course
     * pre-assessment and all course content must be complete before AssessmentDetailsActivity
     * opens with a transition from the course image.
     */
    private void onAssessmentClick(View v){
        Intent intent;
        if(!activity.isEnrolled || isCourseExpired){
            return;
        }
        //checking for the pre-assessment status
        final CustomAlertDialog alert;
        // Course pre-assessment first, then all course content; each failed check has its own
        // dialog text.
        if ((AppUtils.isCoursePreAssessmentCompleted(courseDetails))) {
            if (AppUtils.isCourseContentCompleted(courseDetails)) {
                intent = new Intent(activity, AssessmentDetailsActivity.class);
                intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                intent.putExtra("isPreAssessment", false);
                intent.putExtra("isContentAssessment", false);
                intent.putExtra("isAdaptiveLearning", false);
                if (courseDetails.getThumbnailPath() != null && courseDetails.getThumbnailPath().length() > 0) {
                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                }
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mCourseImage, ViewCompat.getTransitionName(mCourseImage)).toBundle());
            } else {
                // Content incomplete
                ModelAlertDialog md = new ModelAlertDialog();
                md.setSuccess(false);
                md.setInfo(false);
                md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                md.setAlertMsg(getResources().getString(R.string.completeCourse));
                md.setPositiveEnabled(true);
                md.setNegativeEnabled(false);
                md.setNeutralEnabled(false);
                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                alert = new CustomAlertDialog(getActivity(), md);
                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);
                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        alert.dismiss();
                    }
                });
                alert.show();
            }

        } else {
            ModelAlertDialog md = new ModelAlertDialog();
            md.setSuccess(false);
            md.setInfo(false);
            md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
            md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
            md.setPositiveEnabled(true);
            md.setNegativeEnabled(false);
            md.setNeutralEnabled(false);
            md.setTextPositiveBtn(getResources().getString(R.string.ok));

            alert = new CustomAlertDialog(getActivity(), md);
            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * Course pre-assessment button. It runs only when activity.isCompleted is true and
     * isCourseExpired is false. updateActionButtons sets isCompleted for a course with a
     * pre-assessment while it is not expired. No dialog is shown in the other cases.
     */
    private void onPreAssessmentClick(View v){
        Intent intent;
        if (activity.isCompleted && !isCourseExpired) {
            if (courseDetails.getPreAssessmentStatus() != null) {
                intent = new Intent(activity, AssessmentDetailsActivity.class);
            } else {
                intent = new Intent(activity, AssessmentDetailsActivity.class);
            }
            intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
            intent.putExtra("isPreAssessment", true);
            intent.putExtra("isContentAssessment", false);
            intent.putExtra("isAdaptiveLearning", false);
            intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mCourseImage, ViewCompat.getTransitionName(mCourseImage)).toBundle());
        }
    }

    /**
     * Certificate button. When offline it shows the no-connection dialog. When online, the
     * certificate opens only if it is issued, the course status is "completed", the course
     * assessment is completed or absent, and the manager evaluation is "completed" or "NA". A
     * pending evaluation shows a toast, and any other missing condition shows the
     * completeallCourse dialog.
     */
    private void onCertificateClick(View v){
        final CustomAlertDialog alert;
        Intent intent;
        if (courseDetails == null) {
            return;
        }

        if (NetworkUtils.isOnline(activity)) {
            // The assessment status is read only when the course has an assessment, because &&
            // stops early; a course without an assessment passes this part.
            if (courseDetails.isCertificateIssued() && courseDetails.getStatus() != null && courseDetails.getStatus().equalsIgnoreCase("completed") && ((courseDetails.isAssessment() && courseDetails.getAssessmentStatus().equalsIgnoreCase("completed")) || (!courseDetails.isAssessment())) ) {
                // The manager evaluation must be finished or not applicable, compared ignoring
                // case. For example, "Pending" leads to the toast.
                if (courseDetails.getManagerEvalStatus().equalsIgnoreCase("completed") || courseDetails.getManagerEvalStatus().equalsIgnoreCase("NA")) {
                    intent = new Intent(activity, CertificateActivity.class);
                    // CertificateActivity gets the course id under EXTRA_COURSE_ID.
                    intent.putExtra(EXTRA_COURSE_ID, courseDetails.getCourseId());
                    startActivity(intent);
                }
                else {
                    Toast.makeText(activity, getResources().getString(R.string.ManagerEva_status_pending), Toast.LENGTH_SHORT).show();
                }

            } else {
                ModelAlertDialog md = new ModelAlertDialog();
                md.setSuccess(false);
                md.setInfo(false);
                md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                md.setAlertMsg(getResources().getString(R.string.completeallCourse));
                md.setPositiveEnabled(true);
                md.setNegativeEnabled(false);
                md.setNeutralEnabled(false);
                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                alert = new CustomAlertDialog(getActivity(), md);
                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);

                final CustomAlertDialog finalAlert2 = alert;
                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finalAlert2.dismiss();
                    }
                });
                alert.show();
            }
        } else {
            ModelAlertDialog md = new ModelAlertDialog();
            md.setSuccess(false);
            md.setInfo(false);
            md.setAlertTitle(getResources().getString(R.string.noConnection));
            md.setAlertMsg(getResources().getString(R.string.noInternet));
            md.setPositiveEnabled(true);
            md.setNegativeEnabled(false);
            md.setNeutralEnabled(false);
            md.setTextPositiveBtn(getResources().getString(R.string.ok));

            alert = new CustomAlertDialog(getActivity(), md);
            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);

            final CustomAlertDialog finalAlert2 = alert;
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    finalAlert2.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * Course feedback button. It returns early unless activity.isOffline is true and the course is
     * not expired; updateActionButtons sets isOffline for a course with feedback while it is not
     * expired. When online, it then needs the course pre-assessment, content and assessment to be
     * completed.
     */
    private void onFeedbackClick(View v){

        if(!activity.isOffline || isCourseExpired){
            return;
        }

        final CustomAlertDialog alert;
        // Connectivity is checked before the chain of step checks.
        if (NetworkUtils.isOnline(activity)) {
            if (AppUtils.isCoursePreAssessmentCompleted(courseDetails)) {
                if (AppUtils.isCourseContentCompleted(courseDetails)) {
                    if (AppUtils.isCourseAssessmentCompleted(courseDetails)) {
                        if (!AppUtils.isCourseFeedbackCompleted(courseDetails)) {
                            // The local flag says feedback is not done, so openCourseFeedback
                            // checks with the server before it opens the form with the course's
                            // feedback id.
                            openCourseFeedback(String.valueOf(courseDetails.getCourseId()), String.valueOf(courseDetails.getFeedbackId()), false);
                        } else {
                            ModelAlertDialog md = new ModelAlertDialog();
                            md.setSuccess(true);
                            md.setInfo(false);
                            md.setAlertTitle(getResources().getString(R.string.completeTitle));
                            md.setAlertMsg(getResources().getString(R.string.completed_Feedback));
                            md.setPositiveEnabled(true);
                            md.setNegativeEnabled(false);
                            md.setNeutralEnabled(false);
                            md.setTextPositiveBtn(getResources().getString(R.string.ok));

                            alert = new CustomAlertDialog(getActivity(), md);
                            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);

                            final CustomAlertDialog finalAlert4 = alert;
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    finalAlert4.dismiss();
                                }
                            });
                            alert.show();
                        }
                    } else {
                        ModelAlertDialog md = new ModelAlertDialog();
                        md.setSuccess(false);
                        md.setInfo(false);
                        md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                        md.setAlertMsg(getResources().getString(R.string.completeCourseAssessment));
                        md.setPositiveEnabled(true);
                        md.setNegativeEnabled(false);
                        md.setNeutralEnabled(false);
                        md.setTextPositiveBtn(getResources().getString(R.string.ok));

                        alert = new CustomAlertDialog(getActivity(), md);
                        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);

                        final CustomAlertDialog finalAlert3 = alert;
                        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                finalAlert3.dismiss();
                            }
                        });
                        alert.show();
                    }
                } else {
                    ModelAlertDialog md = new ModelAlertDialog();
                    md.setSuccess(false);
                    md.setInfo(false);
                    md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    md.setAlertMsg(getResources().getString(R.string.completeCourse));
                    md.setPositiveEnabled(true);
                    md.setNegativeEnabled(false);
                    md.setNeutralEnabled(false);
                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                    alert = new CustomAlertDialog(getActivity(), md);
                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);

                    final CustomAlertDialog finalAlert5 = alert;
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalAlert5.dismiss();
                        }
                    });
                    alert.show();
                }
            } else {
                ModelAlertDialog md = new ModelAlertDialog();
                md.setSuccess(false);
                md.setInfo(false);
                md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                md.setPositiveEnabled(true);
                md.setNegativeEnabled(false);
                md.setNeutralEnabled(false);
                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                alert = new CustomAlertDialog(getActivity(), md);
                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);

                final CustomAlertDialog finalAlert6 = alert;
                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finalAlert6.dismiss();
                    }
                });
                alert.show();
            }
        } else {
            ModelAlertDialog md = new ModelAlertDialog();
            md.setSuccess(false);
            md.setInfo(false);
            md.setAlertTitle(getResources().getString(R.string.noConnection));
            md.setAlertMsg(getResources().getString(R.string.noInternet));
            md.setPositiveEnabled(true);
            md.setNegativeEnabled(false);
            md.setNeutralEnabled(false);
            md.setTextPositiveBtn(getResources().getString(R.string.ok));

            alert = new CustomAlertDialog(getActivity(), md);
            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);

            final CustomAlertDialog finalAlert7 = alert;
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    finalAlert7.dismiss();
                }
            });
            alert.show();}
    }

    /**
     * OJT button. It returns early unless activity.isRefreshing is true, which updateActionButtons
     * sets for a course with OJT while it is not expired. When online, it needs the
     * pre-assessment, content, assessment and course feedback to be completed before it calls
     * openCourseFeedback.
     */
    private void onOjtClick(View v){
        if(!activity.isRefreshing){
            return;
        }

        final CustomAlertDialog alert;

        if (NetworkUtils.isOnline(activity)) {
            if (AppUtils.isCoursePreAssessmentCompleted(courseDetails)) {
                if (AppUtils.isCourseContentCompleted(courseDetails)) {
                    if (AppUtils.isCourseAssessmentCompleted(courseDetails)) {
                        if (AppUtils.isCourseFeedbackCompleted((courseDetails))) {
                            if (!AppUtils.isCourseOjtCompleted((courseDetails))) {
                                // The OJT id goes where the feedback id normally goes, and isOjt
                                // true switches both the toast text and the form flag.
                                openCourseFeedback(String.valueOf(courseDetails.getCourseId()), String.valueOf(courseDetails.getOjtId()), true);
                            } else {
                                ModelAlertDialog md = new ModelAlertDialog();
                                md.setSuccess(true);
                                md.setInfo(false);
                                md.setAlertTitle(getResources().getString(R.string.completeTitle));
                                md.setAlertMsg(getResources().getString(R.string.completed_Ojt));
                                md.setPositiveEnabled(true);
                                md.setNegativeEnabled(false);
                                md.setNeutralEnabled(false);
                                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                                alert = new CustomAlertDialog(getActivity(), md);
                                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);

                                final CustomAlertDialog finalAlert8 = alert;
                                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        finalAlert8.dismiss();
                                    }
                                });
                                alert.show();
                            }
                        } else {
                            ModelAlertDialog md = new ModelAlertDialog();
                            md.setSuccess(false);
                            md.setInfo(false);
                            md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            md.setAlertMsg(getResources().getString(R.string.completeCourseFeedback));
                            md.setPositiveEnabled(true);
                            md.setNegativeEnabled(false);
                            md.setNeutralEnabled(false);
                            md.setTextPositiveBtn(getResources().getString(R.string.ok));

                            alert = new CustomAlertDialog(getActivity(), md);
                            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);

                            final CustomAlertDialog finalAlert9 = alert;
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    finalAlert9.dismiss();
                                }
                            });
                            alert.show();
                        }
                    } else {
                        ModelAlertDialog md = new ModelAlertDialog();
                        md.setSuccess(false);
                        md.setInfo(false);
                        md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                        md.setAlertMsg(getResources().getString(R.string.completeCourseAssessment));
                        md.setPositiveEnabled(true);
                        md.setNegativeEnabled(false);
                        md.setNeutralEnabled(false);
                        md.setTextPositiveBtn(getResources().getString(R.string.ok));

                        alert = new CustomAlertDialog(getActivity(), md);
                        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);

                        final CustomAlertDialog finalAlert10 = alert;
                        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                finalAlert10.dismiss();
                            }
                        });
                        alert.show();
                    }
                } else {
                    ModelAlertDialog md = new ModelAlertDialog();
                    md.setSuccess(false);
                    md.setInfo(false);
                    md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    md.setAlertMsg(getResources().getString(R.string.completeCourse));
                    md.setPositiveEnabled(true);
                    md.setNegativeEnabled(false);
                    md.setNeutralEnabled(false);
                    md.setTextPositiveBtn(getResources().getString(R.string.ok));

                    alert = new CustomAlertDialog(getActivity(), md);
                    alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);

                    final CustomAlertDialog finalAlert11 = alert;
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalAlert11.dismiss();
                        }
                    });
                    alert.show();
                }
            } else {
                ModelAlertDialog md = new ModelAlertDialog();
                md.setSuccess(false);
                md.setInfo(false);
                md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                md.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                md.setPositiveEnabled(true);
                md.setNegativeEnabled(false);
                md.setNeutralEnabled(false);
                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                alert = new CustomAlertDialog(getActivity(), md);
                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);

                final CustomAlertDialog finalAlert12 = alert;
                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finalAlert12.dismiss();
                    }
                });
                alert.show();
            }
        } else {
            ModelAlertDialog md = new ModelAlertDialog();
            md.setSuccess(false);
            md.setInfo(false);
            md.setAlertTitle(getResources().getString(R.string.noConnection));
            md.setAlertMsg(getResources().getString(R.string.noInternet));
            md.setPositiveEnabled(true);
            md.setNegativeEnabled(false);
            md.setNeutralEnabled(false);
            md.setTextPositiveBtn(getResources().getString(R.string.ok));

            alert = new CustomAlertDialog(getActivity(), md);
            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);

            final CustomAlertDialog finalAlert13 = alert;
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    finalAlert13.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * Opens the discussion forum with the course id and title.
     */
    private void onDiscussionClick(View v){
        Intent intent = new Intent(activity, DiscussionActivity.class);
        intent.putExtra("CourseID", courseDetails.getCourseId());
        intent.putExtra("CourseName", courseDetails.getCourseTitle());
        startActivity(intent);
    }

    /**
     * Only reports a status: "Pending" (compared ignoring case) shows the pending toast, and any
     * other value shows the completed toast.
     */
    private void onManagerEvalClick(View v){
        if (courseDetails.getManagerEvalStatus().equalsIgnoreCase("Pending")) {
            Toast.makeText(activity, getResources().getString(R.string.ManagerEva_status_pending), Toast.LENGTH_SHORT).show();
        }
        else
            Toast.makeText(activity, getResources().getString(R.string.ManagerEva_status_completed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Assignment button. It returns early unless activity.isLoaded is true, which
     * updateActionButtons sets when the course has an assignment and is not expired. When online,
     * all four earlier course steps (pre-assessment, content, assessment and feedback) must be
     * complete; otherwise showAssignmentFailDialog is shown.
     */
    private void onAssignmentClick(View v){
        if(!activity.isLoaded){
            return;
        }

        if (NetworkUtils.isOnline(activity)) {
            if ((AppUtils.isCoursePreAssessmentCompleted(courseDetails)) && AppUtils.isCourseContentCompleted(courseDetails) && AppUtils.isCourseAssessmentCompleted(courseDetails) && AppUtils.isCourseFeedbackCompleted(courseDetails)) {
                Intent intent = new Intent(getActivity(), AssignmentActivity.class);
                intent.putExtra("ASSIGNMENT_ID", courseDetails.getAssignmentId());
                intent.putExtra("COURSE_CODE", courseDetails.getCourseId());

                startActivity(intent);
            } else {
                showAssignmentFailDialog();
            }
        } else {
            showNoConnectionDialog();
        }
    }

    /**
     * Used by the single-language YouTube paths and by loadYouTubeLink.
     */
    private void openYouTubePlayer(String videoId){
        Intent intent = new Intent(getActivity(), ActivityYouTubePlayer.class);
        intent.putExtra("youTubeVideoId", videoId);
        startActivity(intent);

    }

    /**
     * No-connection dialog that cannot be cancelled, used by the assignment button.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog md = new ModelAlertDialog();
        md.setSuccess(false);
        md.setInfo(false);
        md.setAlertTitle(getResources().getString(R.string.noConnection));
        md.setAlertMsg(getResources().getString(R.string.noInternet));
        md.setPositiveEnabled(true);
        md.setNegativeEnabled(false);
        md.setNeutralEnabled(false);
        md.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alert = new CustomAlertDialog(getActivity(), md);
        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);

        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Static, so it needs only a context. launchModule shows it when it cannot work out or handle
     * a document's type.
     */
    private static void showNoAppDialog(Context mContext) {
        ModelAlertDialog md = new ModelAlertDialog();
        md.setSuccess(false);
        md.setInfo(false);
        md.setAlertTitle(mContext.getResources().getString(R.string.failure));
        md.setAlertMsg(mContext.getResources().getString(R.string.no_app_aval));
        md.setPositiveEnabled(true);
        md.setNegativeEnabled(false);
        md.setNeutralEnabled(false);
        md.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));

        final CustomAlertDialog alert = new CustomAlertDialog(mContext, md);
        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);

        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Starts a module for online use. When offline it shows the no-connection dialog and nothing
     * else. When online, the module type picks the screen through a fixed order of checks.
     * Microlearning, External Content, externalLink and AUDIO post completion themselves. YouTube
     * and Document fall through to the completion post at the end. SCORM, classroom, webinar,
     * vilt, Assessment, Video and the unknown-type toast return without posting.
     */
    private void launchModule(ModelCourseModules module) {
        if (NetworkUtils.isOnline(activity)) {
            // Microlearning needs the authoring id and the page count first, so it goes through
            // fetchAuthoringId. Completion is posted at once, before the player has opened.
            if (module.getModuleType().equalsIgnoreCase("microlearning")) {
                try {
                    fetchAuthoringId(module);
                    postModuleCompletion(module);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // SCORM and nonSCORM open in CoursePlayerActivity with the zip path, the online path
            // and the multilingual content file, and with isOnLinePlay set to true.
            if (module.getModuleType().equalsIgnoreCase("SCORM") || module.getModuleType().equalsIgnoreCase("nonSCORM")) {
                Intent i = new Intent(activity, CoursePlayerActivity.class);
                i.putExtra("ModelCourseModules", module);
                i.putExtra("courseID", courseDetails.getCourseId());
                i.putExtra("ModulePath", module.getZipPath());
                i.putExtra("ModulePathOnline", module.getPath());
                i.putExtra("ModuleID", module.getModuleId());
                i.putExtra("multiLangContentFile", module.getMultiLangContentPath());
                i.putExtra("isOnLinePlay", true);
                i.putExtra("ContentType", module.getModuleType());
                startActivity(i);
                return;
            }

            // YouTube here uses the stored video id directly, without the language lookup that
            // openModule does for multilingual modules.
            if (module.getModuleType().equalsIgnoreCase("YouTube")) {
                String videoId = module.getYoutubeVideoId();
                Intent i = new Intent(getActivity(), ActivityYouTubePlayer.class);
                i.putExtra("youTubeVideoId", videoId);
                startActivity(i);
            } else {
                if (module.getModuleType().equalsIgnoreCase("classroom")) {
                    Intent i = new Intent(activity, ILTCourseActivity.class);
                    i.putExtra("ModuleTitle", module.getModuleName());
                    i.putExtra("ModuleDescription", module.getDescription());
                    i.putExtra("CourseID", courseDetails.getCourseId());
                    i.putExtra("ModuleID", module.getModuleId());
                    startActivity(i);
                    return;
                }

                if (module.getModuleType().equalsIgnoreCase("webinar")) {
                    Intent i = new Intent(activity, ActivityWebinarSchedules.class);
                    i.putExtra("moduleDetailsList", module);
                    i.putExtra("courseId", courseDetails.getCourseId());
                    startActivity(i);
                    return;
                }

                if (module.getModuleType().equalsIgnoreCase("vilt")) {
                    try {
                        // A null or empty start date shows the unavailable-schedule toast instead
                        // of the schedule screen, and so does a NullPointerException while
                        // checking it.
                        if (module.getStartDate() == null || module.getStartDate().isEmpty() || module.getStartDate().matches("")) {
                            Toast.makeText(getContext(), "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                        } else {
                            Intent i = new Intent(activity, ActivityWebinarSchedules.class);
                            i.putExtra("moduleDetailsList", module);
                            i.putExtra("courseId", courseDetails.getCourseId());
                            startActivity(i);
                        }
                    } catch (NullPointerException e) {
                        Toast.makeText(getContext(), "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                // Assessment content modules open AssessmentDetailsActivity with
                // isContentAssessment true and the module id.
                if (module.getModuleType().equalsIgnoreCase("Assessment")) {
                    Intent i = new Intent(activity, AssessmentDetailsActivity.class);
                    i.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                    i.putExtra("isPreAssessment", false);
                    i.putExtra("isContentAssessment", true);
                    i.putExtra("isAdaptiveLearning", false);
                    i.putExtra("moduleId", String.valueOf(module.getModuleId()));
                    i.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                    startActivity(i);
                    return;
                }

                // The module path is decrypted and opened with ACTION_VIEW in whatever app handles
                // it, and completion is posted right after. If no app can handle the URI,
                // startActivity throws, the catch prints it, and no completion is posted.
                if (module.getModuleType().equalsIgnoreCase("External Content")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AesCipher.decrypt(module.getPath()))));
                        postModuleCompletion(module);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // Shared intent for the audio, image, PDF and Office branches below. Each branch
                // adds the Type and OnLinePath extras before starting it.
                Intent mediaIntent = new Intent(getActivity(), OpenMediaActivity.class);
                mediaIntent.putExtra("Module", module);
                mediaIntent.putExtra("IsOnline", true);
                mediaIntent.putExtra("ModuleName", module.getModuleName());

                if (module.getModuleType().equalsIgnoreCase("AUDIO")) {
                    try {
                        mediaIntent.putExtra("Type", "audio");
                        // A multilingual module uses the language path resolved earlier; other
                        // modules decrypt their own path.
                        mediaIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                        postModuleCompletion(module);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                if (module.getModuleType().equalsIgnoreCase("Video")) {
                    try {
                        Intent videoIntent = new Intent(getActivity(), VideoOpenerActivity.class);
                        // NEW_TASK together with CLEAR_TOP starts the video screen in a task and
                        // clears any activities above an existing instance of it.
                        videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        videoIntent.putExtra("Module", module);
                        videoIntent.putExtra("IsOnline", true);
                        videoIntent.putExtra("Type", "video");
                        videoIntent.putExtra("videoSeekedLocation", module.getVideoSeekedLocation());
                        videoIntent.putExtra("courseID", courseDetails.getCourseId());
                        videoIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(videoIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                if (module.getModuleType().equalsIgnoreCase("externalLink")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AesCipher.decrypt(module.getPath()))));
                        postModuleCompletion(module);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // Past this check the module is a Document. Any other type name not matched above
                // is reported as not launchable online.
                if (!module.getModuleType().equalsIgnoreCase("Document")) {
                    Toast.makeText(activity, "Couldn't launch Online.", Toast.LENGTH_SHORT).show();
                    return;
                }

                String mimeType;
                try {
                    // The MIME type is guessed from the file name of the content path; for
                    // example, a path ending in .pdf gives "application/pdf". A name the JDK's
                    // table does not know gives null, and so does a decrypt failure.
                    mimeType = URLConnection.guessContentTypeFromName(module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    mimeType = null;
                }

                // Dispatch order: unknown type, image, video, audio, then exact matches for PDF,
                // PowerPoint, Word and Excel in both their formats. Anything else gets the no-app
                // dialog.
                if (mimeType == null) {
                    showNoAppDialog(getActivity());
                } else if (FileInfoUtils.isImage(FileInfoUtils.getFileType(mimeType))) {
                    try {
                        mediaIntent.putExtra("Type", "image");
                        mediaIntent.putExtra("OnLinePath", AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (FileInfoUtils.isVideo(FileInfoUtils.getFileType(mimeType))) {
                    try {
                        Intent videoIntent = new Intent(getActivity(), VideoOpenerActivity.class);
                        videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        videoIntent.putExtra("Module", module);
                        videoIntent.putExtra("IsOnline", true);
                        videoIntent.putExtra("Type", "video");
                        videoIntent.putExtra("videoSeekedLocation", module.getVideoSeekedLocation());
                        videoIntent.putExtra("courseID", courseDetails.getCourseId());
                        videoIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(videoIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (FileInfoUtils.isAudio(FileInfoUtils.getFileType(mimeType))) {
                    try {
                        mediaIntent.putExtra("Type", "audio");
                        mediaIntent.putExtra("OnLinePath", AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mimeType.equalsIgnoreCase("application/pdf")) {
                    try {
                        mediaIntent.putExtra("Type", "application/pdf");
                        mediaIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mimeType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                    try {
                        mediaIntent.putExtra("Type", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                        mediaIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mimeType.equalsIgnoreCase("application/vnd.ms-powerpoint")) {
                    try {
                        mediaIntent.putExtra("Type", "application/vnd.ms-powerpoint");
                        mediaIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mimeType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                    try {
                        mediaIntent.putExtra("Type", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                        mediaIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mimeType.equalsIgnoreCase("application/msword")) {
                    try {
                        mediaIntent.putExtra("Type", "application/msword");
                        mediaIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mimeType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                    try {
                        mediaIntent.putExtra("Type", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                        mediaIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mimeType.equalsIgnoreCase("application/vnd.ms-excel")) {
                    try {
                        mediaIntent.putExtra("Type", "application/vnd.ms-excel");
                        mediaIntent.putExtra("OnLinePath", module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        startActivity(mediaIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showNoAppDialog(getActivity());
                }
            }
            // Reached by YouTube modules and by Document modules, whatever the document branch
            // did, including showing the no-app dialog.
            postModuleCompletion(module);
        } else {
            ModelAlertDialog md = new ModelAlertDialog();
            md.setSuccess(false);
            md.setInfo(false);
            md.setAlertTitle(getResources().getString(R.string.noConnection));
            md.setAlertMsg(getResources().getString(R.string.noInternet));
            md.setPositiveEnabled(true);
            md.setNegativeEnabled(false);
            md.setNeutralEnabled(false);
            md.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alert = new CustomAlertDialog(getActivity(), md);
            alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);

            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * Sends a course request with status "Requested" and the course title. On a 200, the course's
     * approval status becomes "Requested" and requested replaces request. Otherwise, and on a
     * transport failure, the status is cleared and request_fail is shown.
     */
    private void requestCourse(ModelCourseDetails course) {

        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse requestForCourse = new ModelRequestForCourse();
        requestForCourse.setCourseId(course.getCourseId());
        requestForCourse.setCourseTitle(course.getTitle());
        requestForCourse.setRequestStatus("Requested");
        // Logs the request body as JSON at debug level.
        AppLogger.logDebug("Course Request", "--> "+new GsonBuilder().create().toJson(requestForCourse));
        Call<Void> requestCall = apiService.requestForCourse(authToken, requestForCourse);

        requestCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    Toast toast = null;
                    if (response.code() == 200){
                        course.setCourseApprovalStatus("Requested");
                        request.setVisibility(View.GONE);
                        requested.setVisibility(View.VISIBLE);
                        toast = Toast.makeText(getContext(), "Request sent successfully", Toast.LENGTH_SHORT);
                    }
                    else {
                        // Failure resets the approval status to empty, so the model does not show
                        // a request the server did not record.
                        course.setCourseApprovalStatus("");
                        toast = Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT);
                    }

                    toast.show();
                }catch (Exception e){
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                try {
                    course.setCourseApprovalStatus("");
                    Toast toast = Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT);
                    toast.show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a module's completion without waiting for a result. The payload holds the course id,
     * the module id, AesCipher.encrypt of the course id followed by "completed" (course 42
     * encrypts "42completed"), and an empty string. Only a response is inspected, by
     * AppUtils.handleUnauthorized; onFailure does nothing.
     */
    private void postModuleCompletion(ModelCourseModules module) {
        ModelContentCompletion contentCompletionModel = null;

        try {
            contentCompletionModel = new ModelContentCompletion(courseDetails.getCourseId(), module.getModuleId(), AesCipher.encrypt(courseDetails.getCourseId() + "completed"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call contentCompleteCall = apiService.postContentCompletion(authToken, contentCompletionModel);
        contentCompleteCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    AppUtils utils = new AppUtils();
                    utils.handleUnauthorized(response, activity);
                }catch (Exception e){
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });

    }

    /**
     * Sets visibility, icons, gate flags and blinking for the course-level step buttons. First,
     * each step the course lacks gets its container hidden. Then one if/else chain picks the next
     * pending step to blink, in the order pre-assessment, assessment, feedback, OJT, assignment,
     * and finally the certificate state is applied. onCreateView calls it directly and again
     * through bindCourseDetails and updateProgressAndStats, so it runs twice on first display.
     */
    private void updateActionButtons(ModelCourseDetails course) {

        // Seeds isApplicable from the shared preference, and keeps its current value when the key
        // has never been written.
        isApplicable = preferences.getBoolean("isCourseApplicable", isApplicable);

        // Assessment present: the icon is set, and activity.isEnrolled is set true unless the
        // course is expired. Assessment absent: the container is hidden and the flag cleared.
        if(course.isAssessment()){
            mButtonAssessment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.assessment_two));
            if(!isCourseExpired){
                activity.isEnrolled = true;
            }
        }else {
            layoutAssessment.setVisibility(View.GONE);
            activity.isEnrolled = false;
        }

        if(course.isAdaptiveLearning()){
            layoutAdaptiveLearning.setVisibility(View.VISIBLE);
        }else {
            layoutAdaptiveLearning.setVisibility(View.GONE);
        }

        // Pre-assessment present: the icon is set, and activity.isCompleted is set true unless the
        // course is expired. Pre-assessment absent: the container is hidden and the flag cleared.
        if(course.isPreAssessment()){
            mButtonPreAssessment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.pre_ass_two));
            if(!isCourseExpired){
                activity.isCompleted = true;
            }
        }else {
            layoutPreAss.setVisibility(View.GONE);
            activity.isCompleted = false;
        }

        // Feedback present sets activity.isOffline, the flag that onFeedbackClick checks, unless
        // the course is expired.
        if(course.isFeedback()){
            mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.feedback_two));
            if(!isCourseExpired){
                activity.isOffline = true;
            }
        }else {
            layoutFeedback.setVisibility(View.GONE);
            activity.isOffline = false;
        }

        // OJT present sets activity.isRefreshing, the flag that onOjtClick checks, unless the
        // course is expired.
        if(course.isOJT()){
            mButtonOjt.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.ojt_icon));
            // The OJT icon, like the manager evaluation icon, is tinted with the primary yellow
            // color.
            mButtonOjt.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryYellow));
            if(!isCourseExpired){
                activity.isRefreshing = true;
            }
        }else {
            layoutojt.setVisibility(View.GONE);
            activity.isRefreshing = false;
        }

        // Manager evaluation present enables its button. Absent, the container is hidden, and the
        // button is disabled only while the course is not expired.
        if (course.isManagerEvaluation()) {
            mButtonmanagereval.setEnabled(true);
            mButtonmanagereval.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.manager_evaluation_icon));
            mButtonmanagereval.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryYellow));
        } else {
            layout_managereval.setVisibility(View.GONE);
            if(!isCourseExpired){
                mButtonmanagereval.setEnabled(false);
            }
        }

        // Assignment present enables the button and sets activity.isLoaded, the flag that
        // onAssignmentClick checks, unless the course is expired.
        if(course.isAssignment()){
            mButtonAssignment.setEnabled(true);
            mButtonAssignment.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.assignment_new));
            if(!isCourseExpired){
                activity.isLoaded = true;
            }
        }
        else {
            layoutAssignment.setVisibility(View.GONE);
            mButtonAssignment.setEnabled(false);
            activity.isLoaded = false;
        }

        // Certificate presence sets activity.isReadOnly whether or not the course is expired.
        if(course.isCertificateIssued()){
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.certificate_one));
            activity.isReadOnly = true;
        }
        else {
            layoutCertificate.setVisibility(View.GONE);
            activity.isReadOnly = false;
        }

        // Manager evaluation tint: yellow while the status is "Pending", green for any other
        // status. A null status throws here, and the callers' try blocks catch it.
        if (course.getManagerEvalStatus().equalsIgnoreCase("Pending")) {
            mButtonmanagereval.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.manager_evaluation_icon));
            mButtonmanagereval.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryYellow));
        }
        else {
            mButtonmanagereval.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.manager_evaluation_icon));
            mButtonmanagereval.setColorFilter(ContextCompat.getColor(getContext(), R.color.green));
        }

        // new visibility logic

        if(course.isPreAssessment() && !AppUtils.isCoursePreAssessmentCompleted(course)){
            // The first pending step wins. A course with an unfinished pre-assessment makes only
            // that button blink and stops the others.
            mButtonPreAssessment.setVisibility(View.VISIBLE);
            mButtonPreAssessment.setEnabled(true);
            mButtonPreAssessment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.pre_ass_two));

            AppUtils.startBlinking(mButtonPreAssessment);
            AppUtils.stopBlinking(mButtonFeedback);
            AppUtils.stopBlinking(mButtonAssessment);
            AppUtils.stopBlinking(mButtonAssignment);
            AppUtils.stopBlinking(mButtonCertificate);
            AppUtils.stopBlinking(mButtonOjt);
        }
        else if(((course.isAssessment() && !AppUtils.isCourseAssessmentCompleted(course) && AppUtils.isCourseContentCompleted(course)) &&  (course.isPreAssessment() && AppUtils.isCoursePreAssessmentCompleted(course))) || (!course.isPreAssessment() && !AppUtils.isCourseAssessmentCompleted(course) && AppUtils.isCourseContentCompleted(course))){
            // Assessment comes next when content is complete and the assessment is not, and the
            // pre-assessment is either done or absent. Example: pre-assessment done, content done,
            // assessment not done gives a blinking assessment button.
            mButtonAssessment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.assessment_two));
            mButtonAssessment.setEnabled(true);

            AppUtils.stopBlinking(mButtonPreAssessment);
            AppUtils.stopBlinking(mButtonFeedback);
            AppUtils.startBlinking(mButtonAssessment);
            AppUtils.stopBlinking(mButtonAssignment);
            AppUtils.stopBlinking(mButtonCertificate);
            AppUtils.stopBlinking(mButtonOjt);
        }
        else if((course.isFeedback() && !AppUtils.isCourseFeedbackCompleted(course)) && (course.isPreAssessment() || !course.isPreAssessment()) && AppUtils.isCoursePreAssessmentCompleted(course) && (course.isAssessment() || !course.isAssessment()) && AppUtils.isCourseAssessmentCompleted(course) && AppUtils.isCourseContentCompleted(course)){
            // Feedback comes next when it exists and is not done, and the pre-assessment,
            // assessment and content are all complete.
            mButtonFeedback.setVisibility(View.VISIBLE);
            mButtonFeedback.setEnabled(true);
            mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.feedback_two));

            AppUtils.stopBlinking(mButtonPreAssessment);
            AppUtils.startBlinking(mButtonFeedback);
            AppUtils.stopBlinking(mButtonAssessment);
            AppUtils.stopBlinking(mButtonAssignment);
            AppUtils.stopBlinking(mButtonCertificate);
            AppUtils.stopBlinking(mButtonOjt);
        }

        else if((course.isOJT() && !AppUtils.isCourseOjtCompleted(course)) && (course.isPreAssessment() || !course.isPreAssessment()) && AppUtils.isCoursePreAssessmentCompleted(course) && (course.isFeedback() || !course.isFeedback()) && AppUtils.isCourseFeedbackCompleted(course)
                && (course.isAssessment() || !course.isAssessment()) && AppUtils.isCourseAssessmentCompleted(course) && AppUtils.isCourseContentCompleted(course)){
            // OJT comes next when it exists and is not done, and course feedback, pre-assessment,
            // assessment and content are complete.
            mButtonOjt.setVisibility(View.VISIBLE);
            mButtonOjt.setEnabled(true);
            mButtonOjt.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.ojt_icon));

            AppUtils.stopBlinking(mButtonPreAssessment);
            AppUtils.startBlinking(mButtonOjt);
            AppUtils.stopBlinking(mButtonFeedback);
            AppUtils.stopBlinking(mButtonAssessment);
            AppUtils.stopBlinking(mButtonAssignment);
            AppUtils.stopBlinking(mButtonCertificate);
        }

        else if ((course.isAssignment() && (course.getAssignmentStatus().equalsIgnoreCase("") || course.getAssignmentStatus().equalsIgnoreCase("null") || course.getAssignmentStatus().equalsIgnoreCase("Rejected"))) && (course.isPreAssessment() || !course.isPreAssessment()) && AppUtils.isCoursePreAssessmentCompleted(course) && (course.isFeedback() || !course.isFeedback()) && AppUtils.isCourseFeedbackCompleted(course)
                && (course.isOJT() || !course.isOJT()) && AppUtils.isCourseOjtCompleted(course) && (course.isAssessment() || !course.isAssessment()) && AppUtils.isCourseAssessmentCompleted(course) && AppUtils.isCourseContentCompleted(course)){
            // Assignment comes next when it exists, its status is empty, the text "null" or
            // "Rejected", and every earlier step including OJT is complete. When no branch
            // matches, blinking is left as it was.
            mButtonAssignment.setVisibility(View.VISIBLE);
            mButtonAssignment.setEnabled(true);
            mButtonAssignment.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.assignment_new));

            AppUtils.stopBlinking(mButtonPreAssessment);
            AppUtils.stopBlinking(mButtonFeedback);
            AppUtils.stopBlinking(mButtonAssessment);
            AppUtils.startBlinking(mButtonAssignment);
            AppUtils.stopBlinking(mButtonOjt);
            AppUtils.stopBlinking(mButtonCertificate);
        }

        // A completed course with an issued certificate enables the certificate and stops the
        // other buttons blinking. The certificate button itself is never set blinking in this
        // method.
        if(course.isCertificateIssued() && course.getStatus() != null && course.getStatus().equalsIgnoreCase("completed")){
            mButtonCertificate.setVisibility(View.VISIBLE);
            mButtonCertificate.setEnabled(true);
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.certificate_one));

            AppUtils.stopBlinking(mButtonPreAssessment);
            AppUtils.stopBlinking(mButtonFeedback);
            AppUtils.stopBlinking(mButtonAssessment);
            AppUtils.stopBlinking(mButtonAssignment);
            AppUtils.stopBlinking(mButtonOjt);
        }
        else if(course.isCertificateIssued()&&course.getStatus()!=null && !course.getStatus().equalsIgnoreCase("completed")){
            // Certificate issued but the course is not completed: the button is visible and its
            // enabled state is left as before. onCertificateClick then shows the incomplete
            // dialog.
            mButtonCertificate.setVisibility(View.VISIBLE);
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.certificate_one));
        }
        else{
            // No certificate, or a null status, hides the button.
            mButtonCertificate.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the header in this order: thumbnail, code, title, description button, language, course
     * type, then progress and stats. If reading the thumbnail path fails, for example because it
     * is null, the method logs and returns before any text is bound.
     */
    private void bindCourseDetails(ModelCourseDetails course) {
        RequestOptions options;
        boolean hasThumbnail;
        try {

            // Glide shows the course banner while the image loads and if loading fails.
            options = new RequestOptions()
                    .placeholder(R.mipmap.course_details_banner)
                    .error(R.mipmap.course_details_banner);

            // A thumbnail exists when the path is not empty; an empty path shows the banner right
            // away.
            hasThumbnail = course.getThumbnailPath().length() > 0;
            if (!hasThumbnail) {
                mCourseImage.setImageDrawable(getContext().getDrawable(R.mipmap.course_details_banner));
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
            return;
        }

        try {
            if (hasThumbnail) {
                try {
                    // imgName is the last path segment, and url is the path with that segment
                    // removed. For "assets/img/a.png", temps[0] is "assets" and imgName is
                    // "a.png".
                    String[] temps= course.getThumbnailPath().split("/");
                    String imgName = temps[temps.length - 1];
                    String url = course.getThumbnailPath().substring(0,course.getThumbnailPath().length()-imgName.length());
                    // A path whose first segment is exactly "assets" is relative to the site and
                    // is loaded from ApiClient.siteUrl followed by the path.
                    if (temps[0].matches("assets")) {

                        String imgPath = ApiClient.siteUrl + course.getThumbnailPath();

                        Glide.with(getContext())
                                .load(imgPath)
                                .apply(options)
                                .into(mCourseImage);

                        url = "https://uat.portal.example/" + course.getThumbnailPath();

                    } else {

                        String[] temp = course.getThumbnailPath().split("://");
                        imgName = temp[temp.length - 1];
                        url = course.getThumbnailPath().substring(0,course.getThumbnailPath().length()-imgName.length());

                        if (url.matches("https?://")) {

                            String pathToSet = course.getThumbnailPath();

                            // Without blob storage, content-server paths are normalized. A path
                            // that already contains prodContentPathSlash is kept; otherwise
                            // ":10000/" or "/org-content/" is replaced by it, checked in that
                            // order.
                            if (!UserSession.blobStorageEnabled) {
                                // Have to check for port in image url;
                                if (course.getThumbnailPath().contains(ApiClient.prodContentPathSlash)) {
                                    pathToSet = course.getThumbnailPath();
                                }else if(course.getThumbnailPath().contains(":10000")){
                                    // replaceAll takes a regex, but neither pattern string
                                    // contains a special character, so both match literally.
                                    pathToSet = course.getThumbnailPath().replaceAll(":10000/", ApiClient.prodContentPathSlash);
                                }
                                else if(course.getThumbnailPath().contains("/org-content/")){
                                    pathToSet = course.getThumbnailPath().replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                                }
                            }

                            Glide.with(getContext())
                                    .load(pathToSet)
                                    .apply(options)
                                    .into(mCourseImage);

                        } else {
                            // The split matches the literal "../../..". temp1[1] is the text
                            // between the first and second such run. For "../../../Content/a.png"
                            // it is "/Content/a.png". A path with no such run gives a one-element
                            // array, so temp1[1] throws, the catch below takes over and no image is
                            // requested.
                            String[] temp1 = course.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                            String imgPath = PathUtils.joinPath(ApiClient.siteUrl, "/") + temp1[1];

                            Glide.with(getContext())
                                    .load(imgPath)
                                    .apply(options)
                                    .into(mCourseImage);

                            url = "https://portal.example" + temp1[1];

                        }
                    }


                } catch (Exception ex) {
                    String msg = ex.getMessage().toString();
                }
            }


            mCourseCode.setText(course.getCourseCode());
            mCourseTitle.setText(course.getCourseTitle());


            String description = course.getDescription();
            if (description.isEmpty() && description.equalsIgnoreCase("")) {
                imgDesciption.setVisibility(View.GONE);
            } else {
                imgDesciption.setVisibility(View.VISIBLE);
            }

            // An empty or null language falls back to the literal "English".
            if (!TextUtils.isEmpty(course.getLanguage())) {
                mCourseLanguage.setText(course.getLanguage());
            }else {
                mCourseLanguage.setText("English");
            }

            // Also hides the description button when the text is the literal "null".
            if (description.length() == 0 || description.equalsIgnoreCase("null")) {

                imgDesciption.setVisibility(View.GONE);

            }

            // The course type is compared in lower case. A type outside these seven keeps the
            // layout's default icon and label. A null type throws, is logged, and the progress
            // update below is skipped.
            switch (course.getCourseType().toLowerCase()) {
                case "elearning":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_elearning_type));
                    mCourseType.setText(getResources().getString(R.string.elearning));
                    break;
                case "vilt":
                    // set V-ILT image
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.content_external_link));
                    mCourseType.setText(getResources().getString(R.string.vilt));
                    break;
                case "webinar":
                    // set Webinar image
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_webinar_type));
                    mCourseType.setText(getResources().getString(R.string.webinar));
                    break;
                // Certification uses the same icon and label as assessment.
                case "certification":
                    // set certification image
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_assessment_type));
                    mCourseType.setText(getResources().getString(R.string.assessment));
                    break;
                case "classroom":
                    // set classroom imag
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_classroom_type));
                    mCourseType.setText(getResources().getString(R.string.classroom));
                    break;
                case "assessment":
                    // set assessment image
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_assessment_type));
                    mCourseType.setText(getResources().getString(R.string.assessment));
                    break;
                case "blended":
                    // set blended imag
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_blended_type));
                    mCourseType.setText(getResources().getString(R.string.blended));
                    break;
                default:
                    break;
            }

            // Progress, stats and action buttons are refreshed last, from the fragment's
            // courseDetails.
            updateProgressAndStats();
        } catch (Exception e) {

            AppLogger.logException(e);
        }

    }
    /**
     * Sets the progress bar from the status, runs updateActionButtons again, then shows days left,
     * duration and credit points only when each value is above zero. Each value has its own try,
     * so one failing getter hides only its own views. Both refresh receivers call this after they
     * re-read the activity's course.
     */
    private void updateProgressAndStats() {

        // Example: status "InProgress" gives 50, "completed" gives 100, any other text gives 0,
        // and null also gives 0.
        if(courseDetails.getStatus() != null){
            if(courseDetails.getStatus().equalsIgnoreCase("inprogress")){
                mCourseProgress.setProgress(50);

            }else if(courseDetails.getStatus().equalsIgnoreCase("completed")){
                mCourseProgress.setProgress(100);

            }else {
                mCourseProgress.setProgress(0);

            }
        }else {
            mCourseProgress.setProgress(0);

        }


        String status = courseDetails.getStatus();

        // set action buttons
        updateActionButtons(courseDetails);

        // set missing values
        // completion days/no of days left
        try {
            // Shows the completion period days, unchanged, as the days-left figure.
            if (courseDetails.getCompletionPeriodDays() > 0) {
                int daysLeft = courseDetails.getCompletionPeriodDays();

                mCompletionPeriod.setVisibility(View.VISIBLE);
                mDaysLeft.setText(String.valueOf(daysLeft));

            } else {
                mCompletionPeriod.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCompletionPeriod.setVisibility(View.GONE);
        }
        // course duration in minutes
        try {
            // The duration value and its title are shown together, and only for a positive
            // duration.
            if (courseDetails.getDuration() > 0) {
                // Set duration in text view
                int duration = courseDetails.getDuration();

                titleCourseDuration.setVisibility(View.VISIBLE);
                mDurationVal.setVisibility(View.VISIBLE);
                mDurationVal.setText(String.valueOf(duration));
            } else {
                titleCourseDuration.setVisibility(View.GONE);
                mDurationVal.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mDurationVal.setVisibility(View.GONE);
        }
        // course points
        try {
            // Credit points are shown only when positive; zero or less hides their whole layout.
            if (courseDetails.getCourseCreditPoints() > 0) {
                // Set points
                mPointsVal.setText(String.valueOf(courseDetails.getCourseCreditPoints()));
                mCourseProgressLayout.setVisibility(View.VISIBLE);
            } else {
                mCourseProgressLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCourseProgressLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reached from the other-language button of showLanguageChangeDialog for non-YouTube modules.
     * OK leads to the delete confirmation, so the user confirms twice before deleteDownloadedFile
     * runs. Cancel only closes the dialog.
     */
    private void showModuleDeleteWarning(ModelCourseModules module){
        final CustomAlertDialog alert;

        ModelAlertDialog md = new ModelAlertDialog();
        md.setSuccess(true);
        md.setInfo(true);
        md.setAlertTitle(getResources().getString(R.string.alert));
        md.setAlertMsg(getResources().getString(R.string.deletemodule));
        md.setPositiveEnabled(true);
        md.setNegativeEnabled(true);
        md.setNeutralEnabled(false);
        md.setTextPositiveBtn(getResources().getString(R.string.ok));
        md.setTextNegativeBtn(getResources().getString(R.string.cancel));

        alert = new CustomAlertDialog(getActivity(), md);
        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);

        // set listener
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {

                alert.dismiss();
                showDeleteConfirmation(module);
            }
        });

        alert.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {

                alert.dismiss();

            }
        });

        alert.show();

    }
    /**
     * OK also calls finish() on getActivity(). This dialog is shown when the course is not applicable and
     * the screen was not opened from the calendar or recommendations.
     */
    private void showCourseEnrollWarning() {
        final CustomAlertDialog alert;

        ModelAlertDialog md = new ModelAlertDialog();
        md.setSuccess(true);
        md.setInfo(true);
        md.setAlertTitle(getResources().getString(R.string.warning));
        md.setAlertMsg(getResources().getString(R.string.course_enroll_warning));
        md.setPositiveEnabled(true);
        md.setNegativeEnabled(false);
        md.setNeutralEnabled(false);
        md.setTextPositiveBtn(getResources().getString(R.string.ok));

        alert = new CustomAlertDialog(getContext(), md);
        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // set listener
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
                getActivity().finish();
            }
        });
        alert.show();
    }
    /**
     * Offered for a completed multilingual module before it is reopened. Continue reopens it in
     * the current language. The other-language button either reopens the YouTube language picker
     * or, for other types, starts the delete warning. Cancel closes. It uses the AppCompat
     * AlertDialog, not CustomAlertDialog.
     */
    private void showLanguageChangeDialog(final ModelCourseModules module, final int index) {
        AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
        ad.setTitle(R.string.warning);
        ad.setMessage(R.string.languagechange);
        ad.setPositiveButton(R.string._continue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if(module.getModuleType().equalsIgnoreCase("youtube")){
                    // YouTube resolves the video id again using selectedLanguageCode, not the
                    // module's stored code.
                    loadYouTubeLink(courseDetails,module,selectedLanguageCode);

                }else {
                    openModule(module, index);
                }
            }
        });
        ad.setNeutralButton(R.string.otherlang, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if(module.getModuleType().equalsIgnoreCase("youtube")){
                    loadMultiLanguageModule(module, "youtube",index);

                }else {
                    // For other types this leads through the delete warning and the confirmation
                    // to deleteDownloadedFile; no new language is loaded in this flow.
                    showModuleDeleteWarning(module);
                }

            }
        });
        ad.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ad.create().show();
    }
    /**
     * OK opens the details of the prerequisite course with "fromPreReq" set, then calls finish()
     * on getActivity().
     */
    private void showPreRequisiteDialog(ModelPreReqStatus preRequisite) {

        final CustomAlertDialog alert;

        ModelAlertDialog md = new ModelAlertDialog();
        md.setSuccess(true);
        md.setInfo(true);
        md.setAlertTitle(getResources().getString(R.string.warning));
        md.setAlertMsg("Please Complete " + preRequisite.getCourseName() + " Course first");
        md.setPositiveEnabled(true);
        md.setNegativeEnabled(false);
        md.setNeutralEnabled(false);
        md.setTextPositiveBtn(getResources().getString(R.string.ok));

        alert = new CustomAlertDialog(getContext(), md);
        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // set listener
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();

                Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                intent.putExtra("CourseID", preRequisite.getCourseId());
                intent.putExtra("fromPreReq", "fromPreReq");
                startActivity(intent);
                getActivity().finish();
            }
        });
        alert.show();
    }
    /**
     * The message is complete_prerequisite, a space, and the module name from
     * AppUtils.getPreviousModuleName.
     */
    private void showPreRequisiteMessage(String moduleName) {

        final CustomAlertDialog alert;

        ModelAlertDialog md = new ModelAlertDialog();
        md.setSuccess(false);
        md.setInfo(false);
        md.setAlertTitle(getResources().getString(R.string.incompleteTitle));
        md.setAlertMsg(getString(R.string.complete_prerequisite) + " " + moduleName);
        md.setPositiveEnabled(true);
        md.setNegativeEnabled(false);
        md.setNeutralEnabled(false);
        md.setTextPositiveBtn(getResources().getString(R.string.ok));

        alert = new CustomAlertDialog(getActivity(), md);
        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);

        // set listener
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Warning that cannot be cancelled, shown when an assignment is opened before the earlier
     * course steps are done.
     */
    private void showAssignmentFailDialog() {
        final CustomAlertDialog alert;

        ModelAlertDialog md = new ModelAlertDialog();
        md.setSuccess(false);
        md.setInfo(false);
        md.setAlertTitle(getResources().getString(R.string.warning));
        md.setAlertMsg(getString(R.string.assignment_fail_message));
        md.setPositiveEnabled(true);
        md.setNegativeEnabled(false);
        md.setNeutralEnabled(false);
        md.setTextPositiveBtn(getResources().getString(R.string.ok));

        alert = new CustomAlertDialog(getActivity(), md);
        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);

        // set listener
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Asks the server whether the course still applies to the user. Body 0 marks the course
     * expired and not applicable and stores false. If there is then no usable expiry message, a
     * calendar launch checks the request state, a recommended launch shows requestNew, and any
     * other launch shows the enroll warning. A non-zero body marks the course applicable, stores
     * true and, for a prerequisite course, checks the prerequisite. Other codes or a null response
     * show server_error.
     */
    private void checkCourseApplicable(ModelCourseDetails course) {
        progressBar.setVisibility(View.GONE);
        try {

            Call<Integer> call = apiService.getIsCourseApplicable(authToken, course.getCourseId());

            call.enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    try {
                        Toast toast;
                        if (response != null) {
                            if (response.code() == 200) {
                                // A null body throws on unboxing, and the catch below reports it
                                // as a server error.
                                if (response.body() == 0) {
                                    isCourseExpired = true;
                                    courseDetails.setCourseExpired(true);
                                    courseDetails.setApplicable(false);
                                    preferencesEditor.putBoolean("isCourseApplicable", false);
                                    preferencesEditor.commit();
                                    // A non-empty expiry message other than the text "null" counts
                                    // as usable, and nothing more happens because textExpiry
                                    // already shows it.
                                    if (courseDetails.getExpiryMessage() != null && !courseDetails.getExpiryMessage().isEmpty() && !courseDetails.getExpiryMessage().equals("null")) {

                                    } else {
                                        // Course is not applicable and has no expiry message
                                        if (CourseDetailsNewActivity.isFromRecommended || CourseDetailsNewActivity.isFromCalendar) {
                                            // The calendar case comes first when both static flags
                                            // on CourseDetailsNewActivity are set.
                                            if (CourseDetailsNewActivity.isFromCalendar) {
                                                checkRequestStatus(courseDetails);
                                            } else {
                                                requestNew.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            showCourseEnrollWarning();
                                        }
                                    }
                                }
                                else {
                                    // Sets the fragment flag and both course objects,
                                    // courseDetails and the passed course, which are the same
                                    // instance when onCreateView makes the call.
                                    isApplicable = true;
                                    courseDetails.setApplicable(true);
                                    course.setApplicable(true);
                                    preferencesEditor.putBoolean("isCourseApplicable", true);
                                    preferencesEditor.commit();
                                    // Only the literal "True" (compared ignoring case) starts the
                                    // prerequisite check. A null value throws and is reported as a
                                    // server error.
                                    if (course.getIsPreRequisiteCourse().equalsIgnoreCase("True")){
                                        checkPreRequisiteStatus(course);
                                    }

                                }
                            } else {
                                toast = Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } else {
                            toast = Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } catch (Exception e) {

                        progressBar.setVisibility(View.GONE);
                        AppLogger.logException(e);
                        Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
                        toast.show();

                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logException((Exception) t);
                        Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
                        toast.show();
                    }catch (Resources.NotFoundException e){
                        AppLogger.logException(e);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the prerequisite status through apiServiceAlt. When the prerequisite course's status
     * is anything other than "completed", it shows the dialog that redirects there. Non-200
     * answers and transport failures show server_error.
     */
    private void checkPreRequisiteStatus(final ModelCourseDetails course) {
        try {

            ModelCoursePreReqData preReqData = new ModelCoursePreReqData();
            preReqData.setCourseId(course.getCourseId());

            Call<ModelPreReqStatus> stausCall = apiServiceAlt.getPreRequisiteStatus(authToken, preReqData);

            stausCall.enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        if (response.code() == 200) {
                            preRequisiteStatus = response.body();

                            // Example: a status of "Completed" passes with nothing shown, while
                            // "InProgress" or an empty status redirects. A null status throws and
                            // is logged.
                            if (!preRequisiteStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                showPreRequisiteDialog(preRequisiteStatus);
                            }
                        } else {

                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a module's local copy under filesDir/Document. Files are named courseId_moduleId
     * plus the extension of the source file, the same scheme downloadModule writes. The branch is
     * chosen by which path the module has: a zip path first, then a plain path when there is no
     * multilingual path, otherwise the multilingual path. Each branch then calls
     * removeCourseLink(courseId, moduleId, 0) and refreshes the adapter. Any exception is logged
     * and stops the deletion.
     */
    private void deleteDownloadedFile(ModelCourseModules module){
        try {
            // Package modules: both the archive and its extracted folder are deleted. Example:
            // course 12, module 7, a zip URL ending in pack.zip deletes Document/12_7.zip and the
            // directory Document/12_7.
            if (module.getZipPath().length() > 0) {
                String url = AesCipher.decrypt(module.getZipPath());
                int i = url.length();
                int j = url.lastIndexOf("/") + 1;
                String name = url.substring(j, i);
                String noExtName = name.split("\\.")[0];
                File file1 = new ContextWrapper(activity).getFilesDir();
                File file = new File(file1, "Document");
                // For a name with no dot, lastIndexOf returns -1 and substring throws, so such a
                // file name ends the deletion through the catch.
                String fileExtension = name.substring(name.lastIndexOf("."));
                String absolutePath = courseDetails.getCourseId() + "_" + module.getModuleId();
                File deletFile = new File(file + "/" + absolutePath + fileExtension);
                deletFile.delete();

                // delete the extracted folder
                deletFile = new File(file + "/" + absolutePath);
                // File.delete cannot remove a directory that still has contents, so the extracted
                // folder goes through AppUtils.deleteRecursively.
                AppUtils.deleteRecursively(deletFile);
                contentManager.removeCourseLink(courseDetails.getCourseId(), module.getModuleId(), 0);
                if (moduleAdapter != null) {
                    moduleAdapter.notifyDataSetChanged();
                }
            } else if (module.getMultiLangContentPath() == null && module.getPath().length() > 0) {
                String url = AesCipher.decrypt(module.getPath());
                int i = url.length();
                int j = url.lastIndexOf("/") + 1;
                String name = url.substring(j, i);
                String noExtName = name.split("\\.")[0];
                File deletFile;
                File file1 = new ContextWrapper(activity).getFilesDir();
                File file = new File(file1, "Document");
                String fileExtension = name.substring(name.lastIndexOf("."));
                String absolutePath = courseDetails.getCourseId() + "_" + module.getModuleId() + fileExtension;
                deletFile = new File(file + "/" + absolutePath);
                deletFile.delete();
                contentManager.removeCourseLink(courseDetails.getCourseId(), module.getModuleId(), 0);
                if (moduleAdapter != null) {
                    moduleAdapter.notifyDataSetChanged();
                }
            } else {

                // Multilingual modules: the extension comes from the stored multilingual content
                // path, which is used as it is, without decryption.
                String url = module.getMultiLangContentPath();
                int i = url.length();
                int j = url.lastIndexOf("/") + 1;
                String name = url.substring(j, i);
                String noExtName = name.split("\\.")[0];

                File file1 = new ContextWrapper(activity).getFilesDir();
                File file = new File(file1, "Document");
                String fileExtension = name.substring(name.lastIndexOf("."));
                String absolutePath = courseDetails.getCourseId() + "_" + module.getModuleId() + fileExtension;
                File deletFile = new File(file + "/" + absolutePath);
                deletFile.delete();

                contentManager.removeCourseLink(courseDetails.getCourseId(), module.getModuleId(), 0);
                if (moduleAdapter != null) {
                    moduleAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            AppLogger.logException(e);
        }
    }

    /**
     * On "value_changed_refresh" it re-reads the activity's course, refreshes the stats and the
     * list, then detaches and reattaches this fragment so that onCreateView rebuilds the whole
     * view from the new data. The detach runs onDestroyView, which unregisters the receivers
     * before onCreateView registers them again.
     */
    private final BroadcastReceiver valueChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                courseDetails = activity.courseDetails;
                updateProgressAndStats();
                if(moduleAdapter!=null){
                    moduleAdapter.notifyDataSetChanged();
                }
                // Reordering is turned off on newer releases, so the detach and the attach run
                // strictly in the order given.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    fragmentTransaction.setReorderingAllowed(false);
                }
                fragmentTransaction.detach(FragmentCourseDetails.this).attach(FragmentCourseDetails.this).commit();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Yes/no confirmation; only Yes deletes the module's downloaded files. It is reached from the
     * row delete action and from showModuleDeleteWarning.
     */
    public void showDeleteConfirmation(final ModelCourseModules module) {
        final CustomAlertDialog alert;

        ModelAlertDialog md = new ModelAlertDialog();
        md.setSuccess(true);
        md.setInfo(true);
        md.setAlertTitle(getResources().getString(R.string.delete));
        md.setAlertMsg(getResources().getString(R.string.delete_y_n));
        md.setPositiveEnabled(true);
        md.setNegativeEnabled(true);
        md.setNeutralEnabled(false);
        md.setTextPositiveBtn(getResources().getString(R.string.yes));
        md.setTextNegativeBtn(getResources().getString(R.string.no));

        alert = new CustomAlertDialog(getActivity(), md);
        alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);

        // set listener
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
                // The dialog is closed before the deletion runs.
                deleteDownloadedFile(module);
            }
        });

        alert.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {

                alert.dismiss();

            }
        });

        alert.show();
    }

    /**
     * Starts a background download of one module. When online, it decrypts the source URL (the zip
     * path for SCORM and nonSCORM, the plain path otherwise) and builds a local name from
     * courseId_moduleId plus the source extension under filesDir/Document. If
     * AppUtils.isNetworkAllowed permits, it passes that path to FileDownloader. Otherwise it shows
     * the download-preference dialog, or the no-connection dialog when offline. It returns true on
     * every path.
     */
    public boolean downloadModule(ModelCourseModules module) {
        try {
            final CustomAlertDialog alert;
            if (NetworkUtils.isOnline(activity)) {
                ContextWrapper wrapper = new ContextWrapper(activity);
                String url;
                if (!module.getModuleType().equalsIgnoreCase("SCORM") && !module.getModuleType().equalsIgnoreCase("nonSCORM")) {
                    url = AesCipher.decrypt(module.getPath());
                    // A Vimeo URL gets a toast asking the user to play it online, but the download
                    // still goes ahead.
                    if (url.contains("https://vimeo.com")) {
                        Toast.makeText(getContext(), "Please Play Video In Online Mode", Toast.LENGTH_LONG).show();
                    }
                } else {
                    url = AesCipher.decrypt(module.getZipPath());
                }
                File file1 = wrapper.getFilesDir();
                int i = url.length();
                int j = url.lastIndexOf("/") + 1;
                url.substring(0, j);
                String fileNameDash = url.substring(j, i);
                File file = new File(file1, "Document");
                // Creates the Document folder, and any missing parent folders, before the
                // downloader writes into it.
                if (!file.exists())
                    file.mkdirs();
                // Example: course 12, module 7 and a URL ending in intro.mp4 give the extension
                // ".mp4" and the local path filesDir/Document/12_7.mp4. A file name without a dot
                // throws here, and the catch logs it with no dialog.
                String fileExtension = fileNameDash.substring(fileNameDash.lastIndexOf("."));
                String localPath = file1 + "/Document/" + courseDetails.getCourseId() + "_" + module.getModuleId() + fileExtension;
                try {
                    fileNameDash = URLEncoder.encode(fileNameDash, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                fileNameDash.replaceAll("\\+", "%20");
                // When AppUtils.isNetworkAllowed returns false, the warning dialog with
                // download_preference_permit_message is shown instead of the download.
                if (AppUtils.isNetworkAllowed((AppCompatActivity) getActivity())) {

                    FileDownloader downloadTask = new FileDownloader(getActivity(), localPath, null, module, courseDetails,
                            courseDetails.getCourseId(), module.getModuleType());

                    // Connectivity is checked again just before starting; if it has dropped,
                    // nothing starts and true is still returned.
                    if (NetworkUtils.isOnline(getActivity())) {
                        downloadTask.startDownload();
                    }
                    return true;
                }

                ModelAlertDialog md = new ModelAlertDialog();
                md.setSuccess(false);
                md.setInfo(false);
                md.setAlertTitle(getResources().getString(R.string.warningTitle));
                md.setAlertMsg(getResources().getString(R.string.download_preference_permit_message));
                md.setPositiveEnabled(true);
                md.setNegativeEnabled(false);
                md.setNeutralEnabled(false);
                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                alert = new CustomAlertDialog(getActivity(), md);
                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);
                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        alert.dismiss();
                    }
                });
            } else {
                ModelAlertDialog md = new ModelAlertDialog();
                md.setSuccess(false);
                md.setInfo(false);
                md.setAlertTitle(getResources().getString(R.string.noConnection));
                md.setAlertMsg(getResources().getString(R.string.noInternet));
                md.setPositiveEnabled(true);
                md.setNegativeEnabled(false);
                md.setNeutralEnabled(false);
                md.setTextPositiveBtn(getResources().getString(R.string.ok));

                alert = new CustomAlertDialog(getActivity(), md);
                alert.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        alert.dismiss();
                    }
                });
            }
            alert.show();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return true;
    }

    /**
     * On "download_file_refresh" it re-reads the activity's course and refreshes the stats and the
     * module list in place, without rebuilding the view.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try{
                courseDetails = activity.courseDetails;
                updateProgressAndStats();
                if(moduleAdapter!=null){
                    moduleAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * On "download_file_refresh_online" it opens selectedModule at selectedIndex. If
     * selectedModule is null, openModule catches the exception and logs it.
     */
    private final BroadcastReceiver onlineDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try{
                openModule(selectedModule, selectedIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Opens a module by type, mapped ignoring case to a code from 0 to 11; a type outside the list
     * maps to -1 and nothing happens. SCORM and nonSCORM use CoursePlayerActivity. Document, video
     * and audio go through AppUtils.openDocument. Assessment, classroom, webinar and vilt open
     * their own screens, and external links open in another app. Audio, external links, YouTube
     * and microlearning also post completion. Any exception is logged.
     */
    public void openModule(final ModelCourseModules module, final int index){

        try {
            Intent i = null;

            int type = -1;

            // Example: "SCORM" and "Scorm" both map to 0 through toLowerCase, while "External
            // Content" maps to -1 here.
            switch (module.getModuleType().toLowerCase()){
                case "scorm":
                    type = 0;
                    break;
                case "nonscorm":
                    type = 1;
                    break;
                case "document":
                    type = 2;
                    break;
                case "video":
                    type = 3;
                    break;
                case "audio":
                    type = 4;
                    break;
                case "assessment":
                    type = 5;
                    break;
                case "externallink":
                    type = 6;
                    break;
                case "youtube":
                    type = 7;
                    break;
                case "classroom":
                    type = 8;
                    break;
                case "webinar":
                    type = 9;
                    break;
                case "vilt":
                    type = 10;
                    break;
                case "microlearning":
                    type = 11;
                    break;
                default:
                    break;
            }

            switch (type) {
                case 0:
                    i = new Intent(activity, CoursePlayerActivity.class);
                    i.putExtra("ModelCourseModules", module);
                    i.putExtra("courseID", courseDetails.getCourseId());
                    i.putExtra("ModulePath", module.getZipPath());
                    i.putExtra("ModulePathOnline", module.getPath());
                    i.putExtra("multiLangContentFile", module.getMultiLangContentPath());
                    i.putExtra("ModuleID", module.getModuleId());
                    i.putExtra("ContentType", module.getModuleType());
                    startActivity(i);
                    break;
                case 1:
                    i = new Intent(activity, CoursePlayerActivity.class);
                    i.putExtra("ModelCourseModules", module);
                    i.putExtra("courseID", courseDetails.getCourseId());
                    i.putExtra("ModulePath", module.getZipPath());
                    i.putExtra("ModulePathOnline", module.getPath());
                    i.putExtra("multiLangContentFile", module.getMultiLangContentPath());
                    i.putExtra("ModuleID", module.getModuleId());
                    i.putExtra("ContentType", module.getModuleType());
                    startActivity(i);
                    break;
                // Document, video and audio all use AppUtils.openDocument with a null third
                // argument; only audio posts completion here.
                case 2:
                    AppUtils.openDocument(activity, module, null, courseDetails.getCourseId(),courseDetails);
                    break;
                case 3:
                    AppUtils.openDocument(activity, module,null, courseDetails.getCourseId(),courseDetails);
                    break;
                case 4:
                    AppUtils.openDocument(activity, module,null, courseDetails.getCourseId(),courseDetails);
                    postModuleCompletion(module);
                    break;
                case 5:
                    i = new Intent(activity, AssessmentDetailsActivity.class);
                    i.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                    i.putExtra("isPreAssessment", false);
                    i.putExtra("isContentAssessment", true);
                    i.putExtra("isAdaptiveLearning", false);
                    i.putExtra("moduleId", String.valueOf(module.getModuleId()));
                    i.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                    startActivity(i);
                    break;
                case 6:
                    String url = null;
                    // External links use a non-empty multilingual path if there is one, and
                    // otherwise decrypt the module path.
                    if((module.getMultiLangContentPath()!=null) && !module.getMultiLangContentPath().equalsIgnoreCase("")){
                        url =(module.getMultiLangContentPath());
                    }else {
                        url= (AesCipher.decrypt(module.getPath()));
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    postModuleCompletion(module);
                    break;
                case 7:
                    // Multilingual YouTube: a started or completed module goes to the language
                    // picker, and other statuses resolve the id in selectedLanguageCode.
                    // Completion is posted right away in every YouTube case, before any player
                    // opens.
                    if (module.isMultilingual()) {
                        if (module.getStatus().equalsIgnoreCase("incompleted")|| module.getStatus().equalsIgnoreCase("completed")) {

                            loadMultiLanguageModule(module, "youtube", index);

                        } else {

                            loadYouTubeLink(courseDetails,module,selectedLanguageCode);

                        }

                    }else {
                        String videoId = module.getYoutubeVideoId();
                        openYouTubePlayer(videoId);
                    }
                    postModuleCompletion(module);
                    break;
                case 8:
                    i = new Intent(activity, ILTCourseActivity.class);
                    i.putExtra("ModuleTitle", module.getModuleName());
                    i.putExtra("ModuleDescription", module.getDescription());
                    i.putExtra("CourseID", courseDetails.getCourseId());
                    i.putExtra("ModuleID", module.getModuleId());
                    startActivity(i);
                    break;
                case 9:
                    Intent webinarIntent = new Intent(activity, ActivityWebinarSchedules.class);
                    // Webinar and vilt read the module from courseDetails.getModulesList() at
                    // index rather than using the module argument, so index must be the position
                    // in that flat list.
                    webinarIntent.putExtra("moduleDetailsList", (Parcelable) courseDetails.getModulesList().get(index));
                    startActivity(webinarIntent);
                    break;

                case 10:
                    // A null or empty start date, or a NullPointerException during the lookup,
                    // shows the unavailable-schedule toast instead of the schedule screen.
                    ModelCourseModules moduleDetails = courseDetails.getModulesList().get(index);
                    try {
                        if (moduleDetails.getStartDate() == null || moduleDetails.getStartDate().isEmpty() || moduleDetails.getStartDate().matches("")) {
                            Toast.makeText(getContext(), "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                        } else {
                            Intent viltIntent = new Intent(activity, ActivityWebinarSchedules.class);
                            viltIntent.putExtra("moduleDetailsList", (Parcelable) courseDetails.getModulesList().get(index));
                            viltIntent.putExtra("courseId", courseDetails.getCourseId());
                            startActivity(viltIntent);
                        }
                    } catch (NullPointerException e) {
                        Toast.makeText(getContext(), "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                    }

                    break;

                // Microlearning goes through fetchAuthoringId and then openAuthoringPlayer;
                // completion is posted at once.
                case 11: {
                    fetchAuthoringId(module);
                    postModuleCompletion(module);
                    break;
                }
            }


        }catch (Exception e){
            AppLogger.logException(e);
        }
    }

}
