/*
 * Runs a scored checklist evaluation on screen: questions come from a Retrofit service, are
 * grouped into pages by category, are shown one at a time with Prev/Next buttons, and are finally
 * posted as one submission before a summary screen opens. Answers live in shared maps keyed by
 * question id (selected options, review text, subjective text, attempted flags) and in arrays
 * indexed by the question's 0-based QueIndex (earned marks and violation flags). Skipping a
 * question with NA takes it out of questionList and the total, and Undo-NA puts it back. Images
 * picked for a question are uploaded at once, and the returned server paths are stored by QueIndex
 * to be sent at submit. The load callback must finish before navigation, answering or submitting
 * work, since those read the lists and maps it builds.
 */
package com.zennenor.compasslearningacademy.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.GsonBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.EmployeeLogin;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelEvalOptions;
import com.zennenor.compasslearningacademy.model.ModelEvalQuesMaster;
import com.zennenor.compasslearningacademy.model.ModelEvaluationPreview;
import com.zennenor.compasslearningacademy.model.ModelPostEvalResponse;
import com.zennenor.compasslearningacademy.model.ModelPreviewQnA;
import com.zennenor.compasslearningacademy.model.ModelProcessEvalInfo;
import com.zennenor.compasslearningacademy.model.ModelSubmitEvaluation;
import com.zennenor.compasslearningacademy.model.ModelSubmitEvaluationOption;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.tabs.TabLayout;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.FileUtils;
import app.util.UserSession;

import database.DownloadHelper;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityProcessEvalQuestions extends ActivityBase {
    @BindView(R.id.layoutOptions)
    LinearLayout layoutOptions;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.containerProcessEval)
    ViewPager mViewPager;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.editReview)
    EditText editReview;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.layoutQueDetails)
    RelativeLayout layoutQueDetails;
    @BindView(R.id.layoutListContainer)
    RelativeLayout layoutListContainer;
    @BindView(R.id.btnNA)
    AppCompatButton buttonNA;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.subjectiveAnsTextCountAssessment)
    AppCompatTextView subjectivecountassessment;
    @BindView(R.id.subjectiveassesment)
    AppCompatEditText subjectiveAnswer;
    /**
     * Looked up by id in onCreate rather than bound; the tabs are moved only from code, by
     * selecting the tab at pageIndex.
     */
    TabLayout tabLayout;
    private EvalPagerAdapter pagerAdapter;
    //variable to hold total obtained marks
    @BindView(R.id.textQuestionMarks)
    AppCompatTextView textQuestionMarks;
    @BindView(R.id.textQuestiontotalMarks)
    AppCompatTextView textQuestionTotalMarks;
    @BindView(R.id.file_count)
    AppCompatTextView file_count;
    @BindView(R.id.choose_file)
    AppCompatButton choose_file;
    /**
     * Created fresh for each upload and dismissed from the upload callbacks.
     */
    ProgressDialog uploadDialog;
    @BindView(R.id.image_layout)
    LinearLayout image_layout;
    Context context;
    /**
     * Holds the data Uri of the most recent picker result.
     */
    public Uri imageUri;
    /**
     * Every Uri picked in this activity is appended here; the list is not cleared between picks.
     */
    ArrayList selectedUris = new ArrayList<>();
    /**
     * Built in onCreate as token type, a space, then access token, and passed with every API call;
     * stays empty if the session has no login response.
     */
    private String authToken = "";
    /**
     * Sum of getMarks() over the questions still counted; set after loading, lowered by NA and
     * raised again by Undo-NA, and used as the denominator of the percentage sent at submit.
     */
    private int totalMarks;
    private ProgressDialog loadingDialog;
    private APIInterface apiInterface;
    /**
     * Marks earned per question, indexed by QueIndex, which equals the question's position in
     * allQuestions; updateTotalMarksDisplay sums it into obtainedMarks.
     */
    private float[] marksPerQuestion;
    private int subjectiveId=0;
    /**
     * The list the server returned; NA removes questions from it and Undo-NA appends them again at
     * the end, so its order can drift from allQuestions. Submit and preview walk only this list.
     */
    private List<ModelEvalQuesMaster> questionList;
    /**
     * Every loaded question in server order; it never shrinks, so position i holds QueIndex i and
     * MissedQueIndex i+1.
     */
    private List<ModelEvalQuesMaster> allQuestions;
    /**
     * Copy of the questions on the current category page; currentIndex points into it.
     */
    private List<ModelEvalQuesMaster> currentQuestions;
    /**
     * Position of the current page in categoryMap's key order, also used as the tab position.
     */
    private int pageIndex = 0;
    /**
     * Subjective text keyed by question id; an entry stays when the field is later cleared.
     */
    private LinkedHashMap<Integer, String> subjectiveAnswers = new LinkedHashMap<>();
    /**
     * Review text under single-selection questions, keyed by question id; the watcher writes an
     * entry, possibly empty, whenever the text changes, including when showQuestion sets it.
     */
    private LinkedHashMap<Integer, String> improvementAnswers = new LinkedHashMap<>();
    /**
     * Position inside currentQuestions, not a global question index.
     */
    private int currentIndex = 0;

    /**
     * Set by showQuestion from the position on the first and last pages; they gate the Prev and
     * Next handlers.
     */
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion = false;

    /**
     * Caches each question's option list the first time showQuestion shows it. The adapter edits
     * selection flags on these same objects and submit reads them back, so only questions shown at
     * least once have entries.
     */
    private LinkedHashMap<Integer, List<ModelEvalOptions>> optionsByQuestion = new LinkedHashMap<>();
    /**
     * Filled while loading with category as key; every value is the whole questionList object, not
     * just that category's questions. groupByCategory does the filtering.
     */
    private LinkedHashMap<String, List<ModelEvalQuesMaster>> sectionQuestions = new LinkedHashMap<>();

    /**
     * Category to the questions of that category, in order of first appearance; one entry per
     * page.
     */
    private LinkedHashMap<String, List<ModelEvalQuesMaster>> categoryMap;
    /**
     * Question ids that count as answered: put by a radio click or non-blank subjective text,
     * removed by clearing that text or by NA. onSubmitClicked compares its size with questionList.
     */
    private LinkedHashMap<Integer, Boolean> attemptedQuestions = new LinkedHashMap<>();
    private String authorName = "";
    private String evalDate = "";
    private String storeName = "";
    private String transactionId = "";
    private String auditType = "";
    /**
     * Float sum of marksPerQuestion, recomputed by updateTotalMarksDisplay.
     */
    private float obtainedMarks = 0.0f;
    private int branchId = 0;
    /**
     * Sum of tempMarks, recomputed by updateExtremeViolationCount.
     */
    private int extremeViolationCount = 0;
    private int supervisorId = 0;
    /**
     * Holds 1 at a QueIndex whose Extreme Violation question got a non-answer option and 0
     * otherwise; its length is fixed at 95 whatever the question count.
     */
    private int[] tempMarks = new int[95];
    private int[] markFlags;
    private String auditDoneInPresence = "";
    private boolean auditFlag = false;
    private String supervisorName = "";
    /**
     * Keys are 1-based MissedQueIndex values; loading puts every question, NA removes it and
     * Undo-NA restores it. showSkippedQuestionsDialog lists the keys whose question is not in
     * attemptedQuestions.
     */
    private LinkedHashMap<Integer, Boolean> missedQuestions;
    private int missedIndex;
    private String lastFilePath = "";
    /**
     * Set from the file button's tag, which holds the current question's QueIndex, before the
     * picker opens; the upload callback stores the returned paths under it.
     */
    int pendingFileQuestionId;

    /**
     * Server paths of uploaded images keyed by QueIndex; a new upload for the same question
     * replaces the earlier list.
     */
    private LinkedHashMap<Integer,List> uploadedImages=new LinkedHashMap();
    /**
     * Reads the session token, launch extras and permission name, then starts the transaction id
     * and question requests. Both requests run asynchronously, so setupListeners registers its
     * handlers before any question exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_eval_questions);

        ButterKnife.bind(this);
        context=this;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when no bar is set; the catch logs that case instead of
        // crashing.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        tabLayout = findViewById(R.id.tabsEvaluation);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + "manageViews");


        try {
            // An exception here is only printed; authToken then stays empty and apiInterface may
            // stay null, and loadQuestions reports that through its own catch as a server error.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // From Android 13 on, reading images needs READ_MEDIA_IMAGES; earlier versions use
        // READ_EXTERNAL_STORAGE. The chosen name feeds every permission check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Android is 13 (TIRAMISU) or above
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            //Android is below 13 (TIRAMISU)
            storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // String extras missing from the intent come back null; the integer extras default to
            // 0.
            evalDate = intent.getStringExtra("evalDate");
            storeName = intent.getStringExtra("storeName");
            authorName = intent.getStringExtra("autherName");
            auditDoneInPresence = intent.getStringExtra("auditDoneInPresence");
            auditType = intent.getStringExtra("auditType");
            branchId = intent.getIntExtra("branchId", 0);
            supervisorId = intent.getIntExtra("supervisorId", 0);
            supervisorName = intent.getStringExtra("supervisorname");
            AppLogger.d("ActivityProcessEvalQuestions", "Branch ID--> " + branchId);
            AppLogger.d("ActivityProcessEvalQuestions", "SupervisorId " + supervisorId);
        }

        allQuestions = new ArrayList<>();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("Getting Questions...");
        loadingDialog.setCancelable(false);
        // Offline, the dialog's only button finishes the activity, so nothing is loaded.
        if (NetworkUtils.isOnline(this)) {
            // The callback of this request stores the id in transactionId, where submit picks it
            // up later.
            String id = fetchTransactionId();
            loadQuestions();
        } else {
            showNoInternetDialog();
        }
        // Listeners are attached whether or not the questions load.
        setupListeners();
        // The image picker row is shown only for one organisation code taken from the stored
        // employee login.
        session = new DownloadHelper(this);
        employeeLogin = session.getEmployeeLogin();
        if(employeeLogin.getOrg_code().equalsIgnoreCase("lenexis"))
        image_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches all questions, numbers them, builds the page maps and shows the first question.
     * QueIndex runs 0..n-1 and MissedQueIndex 1..n in server order, so for questions A, B, C they
     * are 0,1,2 and 1,2,3.
     */
    private void loadQuestions() {
        try {
            loadingDialog.show();
            Call<List<ModelEvalQuesMaster>> call = apiInterface.getProcessEvalQuestions(authToken);
            call.enqueue(new Callback<List<ModelEvalQuesMaster>>() {
                @Override
                public void onResponse(Call<List<ModelEvalQuesMaster>> call, Response<List<ModelEvalQuesMaster>> response) {
                    try {
                        loadingDialog.dismiss();
                        // Any other status or an empty body only shows a toast and leaves the
                        // screen without questions.
                        if (response.code() == 200 && response.body() != null) {
                            questionList = response.body();
                            int index = 1;
                            int QueIndex = 0;
                            missedQuestions = new LinkedHashMap<>();
                            for (ModelEvalQuesMaster question : questionList) {
                                question.setQueIndex(QueIndex++);
                                question.setMissedQueIndex(index++);

                                allQuestions.add(question);

                                // Each distinct category gets the full list as value: with A and C
                                // in category X and B in Y, this yields X to [A,B,C] and Y to
                                // [A,B,C].
                                sectionQuestions.put(question.getCategory(), questionList);
                            }
                            // Sized once from the loaded count and indexed by QueIndex.
                            marksPerQuestion = new float[allQuestions.size()];
                            markFlags = new int[allQuestions.size()];
                            for (int i = 0; i < marksPerQuestion.length; i++) {
                                marksPerQuestion[i] = 0;
                                missedIndex = allQuestions.get(i).getMissedQueIndex();
                                // The key is read before the increment, so missedQuestions ends
                                // with keys 1..n.
                                missedQuestions.put(missedIndex++, true);
                                AppLogger.d("ActivityProcessEvalQuestions", "arr--> " + marksPerQuestion.length + "QueIndex--> " + missedIndex);
                            }
                            // Order matters: groupByCategory must fill categoryMap before
                            // getQuestionsAt and showQuestion read it.
                            setupTabs();
                            groupByCategory(sectionQuestions);
                            currentQuestions = getQuestionsAt(categoryMap, pageIndex);
                            showQuestion(currentQuestions, allQuestions);
                            // totalMarks starts at the sum of all question marks; marks 5, 3 and 2
                            // give 10.
                            for (int i = 0; i < questionList.size(); i++) {
                                totalMarks += questionList.get(i).getMarks();
                            }
                            updateTotalMarksDisplay();
                        } else {
                            Toast.makeText(
                                    ActivityProcessEvalQuestions.this,
                                    getResources().getString(R.string.server_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // Exceptions while building the screen are only logged, so a partly built
                        // screen can remain.
                        AppLogger.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelEvalQuesMaster>> call, Throwable t) {
                    loadingDialog.dismiss();
                    Toast.makeText(
                            ActivityProcessEvalQuestions.this,
                            getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            // Reached when the call cannot even be enqueued, for example when apiInterface is
            // null.
            loadingDialog.dismiss();
            AppLogger.error("ActivityProcessEvalQuestions", "Exception--> " + ex.toString());
            Toast.makeText(
                    this,
                    getResources().getString(R.string.server_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the evaluation date and store name and, on a 200, stores the body in transactionId.
     * enqueue returns at once, so the returned value is whatever transactionId held before this
     * request answers; at submit that is the id from the request started in onCreate, if it has
     * arrived.
     */
    private String fetchTransactionId() {
        try {

            ModelProcessEvalInfo processEvalInfo = new ModelProcessEvalInfo();
            processEvalInfo.setDateforEvaluation(evalDate);
            processEvalInfo.setRegion(storeName);
            Call<String> call = apiInterface.geProcessTransactionID(authToken, processEvalInfo);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.code() == 200) {
                            transactionId = response.body();
                        } else {
                            Toast.makeText(ActivityProcessEvalQuestions.this, "Failed to get Transaction Id", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                        Toast.makeText(
                                ActivityProcessEvalQuestions.this,
                                getResources().getString(R.string.server_error),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(
                            ActivityProcessEvalQuestions.this,
                            getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        return transactionId;
    }

    /**
     * Builds one tab per distinct section in order of first appearance, links a pager of blank
     * pages to them, then makes the tabs inert.
     */
    private void setupTabs() {
        // Fetches the same view that ButterKnife already bound.
        mViewPager = (ViewPager) findViewById(R.id.containerProcessEval);


        //One tab per section
        LinkedHashSet hashSet = new LinkedHashSet();
        for (ModelEvalQuesMaster questionMaster : questionList) {
            hashSet.add(questionMaster.getSection());
        }
        ArrayList sectionArray = new ArrayList(hashSet);
        for (int i = 0; i < sectionArray.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(sectionArray.get(i).toString()));
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The pager only mirrors the tab count; its pages carry no content.
        pagerAdapter = new EvalPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        mViewPager.setAdapter(pagerAdapter);

        //This method passes the scroll events to the TabLayout which results in displaying of Tab indicator without having to do anything else.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        //called when tab selected/unselected/reselected
        //onTabSelected() selects the correct ViewPager item when a tab is tapped.

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));


        tabLayout.setVisibility(View.VISIBLE);
        // Removes the tab-selected listener just added, so selecting a tab in code no longer moves
        // the pager; only the pager-to-tab link stays.
        tabLayout.clearOnTabSelectedListeners();
        ArrayList<View> touchables = tabLayout.getTouchables();
        // Disabling each touchable tab view stops the user from jumping between pages; navigation
        // goes only through Prev/Next, which select the tab at pageIndex.
        for (View view : touchables) {
            view.setEnabled(false);
        }
    }

    /**
     * Sends the picked files as one multipart request, each part under the form field
     * fileForUpload, and stores the server's list of paths for the question held in
     * pendingFileQuestionId.
     */
    private void uploadFiles(List<String> filePaths) {
        uploadDialog = new ProgressDialog(this);
        uploadDialog.setMessage(getResources().getString(R.string.please_wait));
        uploadDialog.setCancelable(false);
        uploadDialog.show();
        List<MultipartBody.Part> partList = null;

        if (filePaths != null) {
            partList = new ArrayList<>();
            for (int i = 0; i < filePaths.size(); i++) {
                File file = null;
                String addr = filePaths.get(i);
                if (addr != null && addr.length() > 0) {

                    file = new File(addr);
                } else {
                    // An empty or null path drops every part built so far and stops the loop, so
                    // the request goes out with a null part list.
                    partList = null;
                    break;
                }
                // The type is guessed from the file extension; when it is unknown the body is
                // created without a media type.
                final String mimeType = URLConnection.guessContentTypeFromName(file.getName());

                RequestBody requestFile;
                requestFile = RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestFile);
                partList.add(body);
            }

        }
        Call<List<String>> call = apiInterface.postfileupload(authToken,
                partList);
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                try {
                    uploadDialog.dismiss();
                    if (response.body() != null) {
                        List<String> filePaths = new ArrayList<>();
                        filePaths = response.body(); //got list of image Paths from API file upload
                        // The remove before put moves the key to the end of the iteration order;
                        // the value is replaced either way.
                        if(uploadedImages.containsKey(pendingFileQuestionId)){
                            uploadedImages.remove(pendingFileQuestionId);
                            uploadedImages.put(pendingFileQuestionId,filePaths);
                        }
                        else
                        uploadedImages.put(pendingFileQuestionId,filePaths);

                        Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.file_uploading_successfully), Toast.LENGTH_SHORT).show();
                    } else {
                        // Status 412 gets its own restriction message; every failure path resets
                        // the file label to the no-file text.
                        if (response.code() == 412) {
                            file_count.setText(getResources().getString(R.string.nofile_chosen));
                            Toast.makeText(ActivityProcessEvalQuestions.this, R.string.msg_file_upload_restriction_on_feed, Toast.LENGTH_SHORT).show();
                        } else {
                            file_count.setText(getResources().getString(R.string.nofile_chosen));

                            Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.failed_to_upload), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    uploadDialog.dismiss();
                    ex.printStackTrace();
                    file_count.setText(getResources().getString(R.string.nofile_chosen));
                    Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.failed_to_upload), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                uploadDialog.dismiss();
                file_count.setText(getResources().getString(R.string.nofile_chosen));

                Toast.makeText(ActivityProcessEvalQuestions.this, getResources().getString(R.string.failed_to_upload), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing on the first question. From the first question of a page it moves to the
     * previous page with currentIndex left at 0, landing on that page's first question; otherwise
     * it steps back one question on the same page.
     */
    private void showPreviousQuestion(View view) {
        try {
            if (!isFirstQuestion) {
                if (currentIndex == 0) {
                    pageIndex--;
                    tabLayout.getTabAt(pageIndex).select();
                    currentQuestions = getQuestionsAt(categoryMap, pageIndex);
                    showQuestion(currentQuestions, allQuestions);
                } else {
                    currentIndex--;
                    currentQuestions = getQuestionsAt(categoryMap, pageIndex);
                    if (currentIndex == currentQuestions.size()) {
                        pageIndex--;
                        tabLayout.getTabAt(pageIndex).select();
                        currentQuestions = getQuestionsAt(categoryMap, pageIndex);
                        showQuestion(currentQuestions, allQuestions);
                    } else {
                        showQuestion(currentQuestions, allQuestions);
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Advances within the page; past its last question it selects the next tab and shows the first
     * question of the next page. On a page of 3 with currentIndex 2, the index becomes 3, equals
     * the size, so pageIndex rises and currentIndex resets to 0. isLastQuestion, set by
     * showQuestion, stops it on the final question.
     */
    private void showNextQuestion(View view) {
        try {
            if (!isLastQuestion) {
                // The tag holds the QueIndex set by showQuestion; before any question is shown it
                // is null, the unboxing throws, and the catch logs it.
                int next = (Integer) mButtonNext.getTag();
                currentIndex = currentIndex + 1;
                currentQuestions = getQuestionsAt(categoryMap, pageIndex);
                if (currentIndex == currentQuestions.size()) {
                    pageIndex++;
                    tabLayout.getTabAt(pageIndex).select();
                    currentIndex = 0; // Start at the first question of the next section
                    currentQuestions = getQuestionsAt(categoryMap, pageIndex);
                    showQuestion(currentQuestions, allQuestions);
                } else {
                    showQuestion(currentQuestions, allQuestions);
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Confirms once the number of answered ids reaches the number of counted questions: 10 loaded
     * with 2 set to NA leaves 8 in questionList, so 8 answered ids suffice. Otherwise it lists the
     * unanswered question numbers.
     */
    private void onSubmitClicked(View view) {
        AppLogger.d("ActivityProcessEvalQuestions", "Attempted ques--:> "+attemptedQuestions.size());
        if (attemptedQuestions != null && attemptedQuestions.size() >= questionList.size()) {
            showSubmitConfirmDialog();
        } else {
            showSkippedQuestionsDialog(missedQuestions);
        }
    }

    /**
     * Undoes disableAnswerInput: shows the options, makes the review box editable and resets the
     * label to NA, which the NA handler reads to choose between skip and undo.
     */
    private void enableAnswerInput() {
        mListOptions.setVisibility(View.VISIBLE);
        editReview.setInputType(InputType.TYPE_CLASS_TEXT);
        editReview.setBackground(getDrawable(R.drawable.subjective_edit));
        buttonNA.setEnabled(true);
        buttonNA.setText("NA");
        layoutListContainer.setClickable(true);
        layoutQueDetails.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Attaches every click and text handler once; each handler reads the on-screen question
     * through view tags that showQuestion sets.
     */
    private void setupListeners() {
        mButtonPrev.setOnClickListener((View view) -> {
            showPreviousQuestion(view);
        });

        mButtonNext.setOnClickListener((View view) -> {
            showNextQuestion(view);
        });

        buttonNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label, set by enableAnswerInput and disableAnswerInput, picks the action: NA
                // asks before skipping, Undo-NA restores the question.
                if (buttonNA.getText().toString().matches("NA")) {
                    showSkipWarningDialog();
                } else {
                    for (int i = 0; i < allQuestions.size(); i++) {
                        // The tag is the boxed question id set by showQuestion; equals compares it
                        // with the boxed getId value.
                        if (buttonNA.getTag().equals(allQuestions.get(i).getId())) {
                            allQuestions.get(i).setQuestionSkipped(false);
                            // The restored question goes to the end of questionList, so submit and
                            // preview order can differ from load order. Its marks return to the
                            // total, its earned marks restart at 0 and it reappears in
                            // missedQuestions; attemptedQuestions is not refilled here.
                            questionList.add(allQuestions.get(i));
                            marksPerQuestion[i] = 0;
                            totalMarks = totalMarks + allQuestions.get(i).getMarks();
                            AppLogger.d("ActivityProcessEvalQuestions", "Total Marks--> " + totalMarks);
                            updateTotalMarksDisplay();
                            missedQuestions.put(allQuestions.get(i).getMissedQueIndex(), true);
                        }
                    }
                    enableAnswerInput();
                }
            }

        });

    subjectiveAnswer.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The tag is the id of the subjective question on screen; showQuestion sets it before
            // restoring the text, so the change fired by that setText is filed under the right id.
            int subjectiveQuestionId2 = (int) subjectiveAnswer.getTag();

            // Blank text after trimming removes the attempted flag but keeps the last stored
            // answer.
            if (subjectiveAnswer.getText().toString().trim().length() > 0) {
                ModelEvalQuesMaster question = currentQuestions.get(currentIndex);
                subjectiveAnswers.put(subjectiveQuestionId2, subjectiveAnswer.getText().toString());
                attemptedQuestions.put(subjectiveQuestionId2, true);
            } else {
                attemptedQuestions.remove(subjectiveQuestionId2);
            }
        }
    });

        mButtonSubmit.setOnClickListener((View view) -> {
            onSubmitClicked(view);
        });
        editReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // showQuestion sets this tag before the text, so restoring or clearing the box
                    // records under the question now shown; empty text is stored as an empty
                    // entry.
                    int questionId = (int) editReview.getTag();
                    ModelEvalQuesMaster question = currentQuestions.get(currentIndex);
                    improvementAnswers.put(questionId, editReview.getText().toString());

                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
        });
        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the current QueIndex, which becomes the key for the uploaded paths.
                pendingFileQuestionId = (int) choose_file.getTag();
                String[] permissionArrays = new String[2];
                // The runtime request is made whenever the storage permission is missing; once it
                // is granted, the picker opens directly. Codes 102 and 1001 are handled in
                // onRequestPermissionsResult, which opens the picker once the storage permission
                // is granted.
                if (ContextCompat.checkSelfPermission(ActivityProcessEvalQuestions.this, storagePermission) != PackageManager.PERMISSION_GRANTED) {
                    // ACCESS_MEDIA_LOCATION is asked together with the storage permission; only
                    // the first result is checked when the answer comes back.
                    permissionArrays = new String[]{storagePermission, Manifest.permission.ACCESS_MEDIA_LOCATION};
                    hasStoragePermission =  false;
                    // When a rationale is due, requestStoragePermission shows an explanation
                    // before asking under code 1001.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityProcessEvalQuestions.this, storagePermission)) {
                        requestStoragePermission();
                    } else {
                        ActivityCompat.requestPermissions(ActivityProcessEvalQuestions.this, permissionArrays, 102);
                    }
                } else {
                    hasStoragePermission =  true;
                    // ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the user pick several
                    // images; the result comes back under code 101.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, context.getResources().getString(R.string.selectProfile)), 101);
                }
            }
        });
    }
    /**
     * Local paths resolved from the picked Uris; rebuilt on each pick.
     */
    private List<String> selectedFilePaths;
    private boolean hasStoragePermission;
    DownloadHelper session;
    EmployeeLogin employeeLogin;
    /**
     * Permission name chosen in onCreate by Android version.
     */
    String storagePermission;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String error = "";
        if (requestCode == 101 && resultCode == RESULT_OK) {
            this.imageUri = data.getData();
            new StringBuilder().append(imageUri).append("");

            // No clip data means a single pick, so one path is uploaded and the method returns
            // before the multi-pick branch.
            if (data.getClipData() == null) {
                if (data.getData() != null) {
                    selectedFilePaths = new ArrayList<>();
                    Uri uri = data.getData();
                    // FileUtils.getPath turns the content Uri into a local file path for the
                    // multipart body.
                    String filePath = FileUtils.getPath(ActivityProcessEvalQuestions.this, uri);
                    lastFilePath = filePath;
                    selectedFilePaths.add(filePath);
                    selectedUris.add(uri);
                    uploadFiles(selectedFilePaths);
                    file_count.setText(1 + " " + getResources().getString(R.string.file_chosen));
                }
                return;
            }
            selectedFilePaths = new ArrayList<>();
            int allowedCount = 6;
            int imagesChosen = data.getClipData().getItemCount();
            if (imagesChosen <= allowedCount) {
                for (int i = 0; i < imagesChosen; i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    selectedUris.add(uri);
                    String filePathUri = FileUtils.getPath(ActivityProcessEvalQuestions.this, uri);
                    lastFilePath = filePathUri;
                    selectedFilePaths.add(filePathUri);
                }
                uploadFiles(selectedFilePaths);
                file_count.setText(imagesChosen + " " + getResources().getString(R.string.file_chosen));

            } else {
                error = "You can't select more than 6 pictures.";
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_CANCELED) {
            error = "Cancelled";
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws currentQuestions at currentIndex: number, text, input widgets for its type, saved
     * answers, NA button, option adapter, navigation state and file count. The parameters shadow
     * the fields of the same names, and callers pass those fields.
     */
    private List showQuestion(List<ModelEvalQuesMaster> currentQuestions,
                              List<ModelEvalQuesMaster> allQuestions) {
        try {
            ModelEvalQuesMaster question = currentQuestions.get(currentIndex);
            // The shown number is the global QueIndex plus one, so the third question loaded reads
            // 3 on whatever page it sits.
            int index = currentQuestions.get(currentIndex).getQueIndex()+1;
            mQuestionNumber.setText(index + "");
            editReview.clearFocus();
            editReview.setTag(currentQuestions.get(currentIndex).getId());

            // Finds the question in allQuestions by id and picks the enabled or disabled look from
            // its skipped flag.
            for (int j = 0; j < allQuestions.size(); j++) {
                AppLogger.d("ActivityProcessEvalQuestions", "Current Index--> " + currentQuestions.get(currentIndex).getId() + "ListIndex--> " + allQuestions.get(j).getId());
                if (currentQuestions.get(currentIndex).getId() == allQuestions.get(j).getId()) {
                    if (allQuestions.get(j).isQuestionSkipped()) {
                        disableAnswerInput();
                    } else {
                        enableAnswerInput();
                    }
                }
            }
            String optionType = question.getOptionType();
            int queindex = question.getQueIndex();
            boolean isNAAllowed = question.isAllowNA();

            if (optionType != null && optionType.equalsIgnoreCase("SingleSelection")) {

                // Extreme Violation questions show a fixed -10 score in the text instead of
                // getMarks().
                if (!question.getSection().equalsIgnoreCase("Extreme Violation")) {
                    mQuestionText.setText(question.getQuestionText() + " (Score: " + question.getMarks() + ")");
                    // onOptionClicked and skipQuestion read this id tag to know which question to
                    // mark attempted or unmark.
                    mQuestionText.setTag(question.getId());
                } else {
                    mQuestionText.setText(question.getQuestionText() + " (Score: -10)");
                    mQuestionText.setTag(question.getId());
                }
                subjectiveAnswer.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                if (question.isQuestionSkipped()) {
                    mListOptions.setVisibility(View.GONE);
                } else {
                    mListOptions.setVisibility(View.VISIBLE);
                }
                editReview.setVisibility(View.VISIBLE);
                buttonNA.setTag(question.getId());
                // Restores any saved review text, else clears the box; the watcher then records
                // the text under this id.
                if(improvementAnswers.containsKey(currentQuestions.get(currentIndex).getId())){
                    editReview.setText(improvementAnswers.get(question.getId()));
                }
                else{
                    editReview.setText("");
                }

            } else if (optionType != null && optionType.equalsIgnoreCase("Subjective")) {
                subjectiveAnswer .setVisibility(View.VISIBLE);
                subjectiveAnswer.setTag(question.getId());
                subjectivecountassessment.setVisibility(View.VISIBLE);
                // Subjective questions show no options, so the adapter is dropped and the list
                // hidden.
                mListOptions.setAdapter(null);
                editReview.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                subjectiveId = question.getId();
                mQuestionText.setText(question.getQuestionText());

                if(subjectiveAnswers.containsKey(question.getId())){
                    subjectiveAnswer .setText(subjectiveAnswers.get(question.getId()));
                }
                else{
                    subjectiveAnswer .setText("");
                }

            } else {
                mQuestionNumber.setText(index + "");
                mQuestionText.setText(question.getQuestionText());
            }

            if (isNAAllowed) {
                buttonNA.setVisibility(View.VISIBLE);
            } else {
                buttonNA.setVisibility(View.GONE);
            }
            // The first display caches the option list; later displays reuse it, so earlier
            // selections survive navigation.
            if (!optionsByQuestion.containsKey(question.getId())) {
                optionsByQuestion.put(question.getId(), question.getEvalOptionList());
            }
            // The adapter is rebuilt for every question, including subjective ones where the list
            // stays hidden.
            OptionsAdapter optionsAdapter = new OptionsAdapter(currentQuestions, question.getId());
            mListOptions.setAdapter(optionsAdapter);
            // Both tags carry the QueIndex rather than the id; uploadedImages and
            // pendingFileQuestionId rely on that.
            mButtonNext.setTag(question.getQueIndex());
            choose_file.setTag(question.getQueIndex());
            AppLogger.d("ActivityProcessEvalQuestions", "Radio Question Index--> " + question.getQueIndex());
            // The last-question test checks for the last question of the last page. When
            // it holds, Next is drawn disabled and Submit appears; on every other question Submit
            // is hidden.
            if (pageIndex == categoryMap.size() - 1 && currentIndex == currentQuestions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0 && pageIndex==0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if(currentIndex == questionList.size()-1)  {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
            else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
            // The label resets to no file, then shows the count of stored paths whose key equals
            // this question's QueIndex.
            file_count.setText(getResources().getString(R.string.nofile_chosen));
            for (Map.Entry<Integer, List> imageUploadedData : uploadedImages.entrySet()) {
                int tempQuestionId = imageUploadedData.getKey();
                List tempFilePathList = imageUploadedData.getValue();
                if(tempQuestionId==question.getQueIndex()){
                    file_count.setText(tempFilePathList.size()+" "+getResources().getString(R.string.file_chosen));
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        return currentQuestions;
    }

        /**
         * Returns a new list with the questions of the page at pageIndex, taking the map's values
         * in key order, which a LinkedHashMap keeps stable. Being a copy, changes to it leave
         * categoryMap alone. An out-of-range pageIndex throws inside, is logged, and the result
         * stays null.
         */
        private List getQuestionsAt(HashMap<String, List<ModelEvalQuesMaster>> sectionQuestions,int pageIndex) {
        List<ModelEvalQuesMaster> allQuestionList=null;
        try {
            List<List<ModelEvalQuesMaster>> tempQuestionList = new ArrayList<>();
            for (String key : sectionQuestions.keySet()) {
                List<ModelEvalQuesMaster> list = sectionQuestions.get(key);
                tempQuestionList.add(list);
            }

            allQuestionList=new ArrayList<>();
            for (int i = 0; i < tempQuestionList.get(pageIndex).size(); i++) {
                ModelEvalQuesMaster question=tempQuestionList.get(pageIndex).get(i);
                allQuestionList.add(question);
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        return allQuestionList;

    }

    /**
     * Turns the category-to-full-list map into categoryMap by keeping, for each key, only the
     * questions whose category matches it. Continuing the loading example, X to [A,B,C] becomes X
     * to [A,C] and Y becomes [B].
     */
    private void groupByCategory(LinkedHashMap<String, List<ModelEvalQuesMaster>> sectionQuestions) {
        try {
            List<List<ModelEvalQuesMaster>> tempQuestionList = new ArrayList<>();
            categoryMap = new LinkedHashMap<>();

            for (String key : sectionQuestions.keySet()) {
                List<ModelEvalQuesMaster> list = sectionQuestions.get(key);
                tempQuestionList.add(list);
            }

            List<String> sectionKeyList = new ArrayList<>(sectionQuestions.keySet());
            for (int i = 0; i < sectionKeyList.size(); i++) {
                List<ModelEvalQuesMaster> questionList = new ArrayList<>();
                String sectionKey = sectionKeyList.get(i).toString();
                for (int j = 0; j < tempQuestionList.get(i).size(); j++) {
                    ModelEvalQuesMaster question = tempQuestionList.get(i).get(j);
                    // Matching ignores case, so keys that differ only in case each collect the
                    // questions of both.
                    if (tempQuestionList.get(i).get(j).getCategory().equalsIgnoreCase(sectionKey)) {
                        questionList.add(question);
                        // put runs again for each match but stores the same list object, so each
                        // category holds one growing list.
                        categoryMap.put(sectionKey, questionList);
                    }
                }

            }
            AppLogger.d("TAG", "--> " + categoryMap.size());
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Lists the missedQuestions keys whose question id has no key in attemptedQuestions. The first
     * map is keyed by MissedQueIndex, the second by question id.
     */
    private void showSkippedQuestionsDialog(LinkedHashMap<Integer,Boolean> missedQuestions) {
        try {
            List<Integer> attemptedQuestionsList = new ArrayList<>(attemptedQuestions.keySet());
            List<Integer> missedQuesList=new ArrayList<>(missedQuestions.keySet());
            List<Integer> skippedQuestions = new ArrayList<>();
            for (int j = 0; j < missedQuesList.size(); j++) {
                AppLogger.d("ActivityProcessEvalQuestions", "SkippedQuestions--> " + missedQuesList.get(j));
                // MissedQueIndex k belongs to allQuestions position k-1, so the id is found
                // directly. With keys [1,2,3] and the ids of questions 1 and 3 attempted, it lists
                // [2], the same number the screen showed for that question.
                if (!attemptedQuestionsList.contains(allQuestions.get(missedQuesList.get(j) - 1).getId())) {
                    skippedQuestions.add(missedQuesList.get(j));
                }
            }
            AppLogger.d("ActivityProcessEvalQuestions", " ListElements--> " + Arrays.toString(skippedQuestions.toArray()));
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle("");
            // The numbers appear as a bracketed list built by Arrays.toString.
            modelAlertDialog.setAlertMsg("You have skipped some questions. \n" + getResources().getString(R.string.answer_all_question) + "\n\n" +
                    Arrays.toString(skippedQuestions.toArray()));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);

            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog = new com.zennenor.compasslearningacademy.dialog.CustomAlertDialog(this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This dialog only informs, so a touch outside may dismiss it and the user stays on
            // the current question.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new com.zennenor.compasslearningacademy.dialog.CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception ex) {
            AppLogger.error("ActivityProcessEvalQuestions", "Exception" + ex.toString());
            Toast.makeText(
                    ActivityProcessEvalQuestions.this,
                    "Something went wrong.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Not cancellable; OK dismisses and finishes the activity, so the user leaves the screen when
     * offline at start.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog = new com.zennenor.compasslearningacademy.dialog.CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(() -> {
            dismissAndFinish(alertDialog);
        });
        alertDialog.show();
    }

    /**
     * Gives a skipped question its NA look: the review box rejects typing through TYPE_NULL, the
     * options list is hidden and the button reads Undo-NA. The later background calls override the
     * earlier ones, so the box ends in the rank colour.
     */
    private void disableAnswerInput() {
        editReview.setInputType(InputType.TYPE_NULL);
        editReview.setBackgroundColor(Color.TRANSPARENT);
        layoutListContainer.setClickable(false);
        editReview.setBackground(getDrawable(R.drawable.subjective_edit));
        buttonNA.setText("Undo-NA");
        layoutQueDetails.setBackgroundColor(getResources().getColor(R.color.colorLeaderBoardRank));
        editReview.setBackgroundColor(getResources().getColor(R.color.colorLeaderBoardRank));
        mListOptions.setVisibility(View.GONE);
    }

    private void dismissAndFinish(com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog) {
        alertDialog.dismiss();
        finish();
    }

    /**
     * Asks before skipping; OK runs skipQuestion, Cancel only closes, and the dialog cannot be
     * dismissed any other way.
     */
    private void showSkipWarningDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.alertSkipQuestion));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog = new com.zennenor.compasslearningacademy.dialog.CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(() -> {
            skipQuestion(alertDialog);
        });
        alertDialog.setNegativeListener(() -> {
            dismissDialog(alertDialog);
        });
        alertDialog.show();
    }

    /**
     * Marks the question whose id is on the NA button as skipped and takes it out of scoring:
     * removed from questionList and missedQuestions, attempted flag dropped, earned marks and
     * violation flag zeroed, and its marks subtracted from totalMarks. With totalMarks 50,
     * skipping a 5-mark question earned in full leaves a total of 45 and 5 fewer obtained.
     */
    private void skipQuestion(com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog) {
        alertDialog.dismiss();
        disableAnswerInput();
        for (int i = 0; i < allQuestions.size(); i++) {
            AppLogger.d("ActivityProcessEvalQuestions", "TAG ID--> " + buttonNA.getTag() + " ListId--> " + allQuestions.get(i).getId());
            if (buttonNA.getTag().equals(allQuestions.get(i).getId())) {
                allQuestions.get(i).setQuestionSkipped(true);
                questionList.remove(allQuestions.get(i));
                // Uses the question text's id tag, which showQuestion sets only for
                // single-selection questions.
                attemptedQuestions.remove(mQuestionText.getTag());
                marksPerQuestion[i] = 0;
                tempMarks[i] = 0;
                // Recounts after clearing the flag, so a skipped Extreme Violation question no
                // longer counts.
                updateExtremeViolationCount();
                totalMarks = totalMarks - allQuestions.get(i).getMarks();
                AppLogger.d("ActivityProcessEvalQuestions", "Total Marks--> " + totalMarks);
                updateTotalMarksDisplay();
                missedQuestions.remove(allQuestions.get(i).getMissedQueIndex());
            }
        }

    }

    private static void dismissDialog(com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog) {
        alertDialog.dismiss();
    }

    /**
     * Confirms before posting; only OK leads to submitEvaluation.
     */
    private void showSubmitConfirmDialog() {
        ModelAlertDialog modelAlertDialog1 = new ModelAlertDialog();
        modelAlertDialog1.setSuccess(true);
        modelAlertDialog1.setInfo(true);
        modelAlertDialog1.setAlertMsg(getResources().getString(R.string.submit_confirmation_msg));
        modelAlertDialog1.setPositiveEnabled(true);
        modelAlertDialog1.setNegativeEnabled(true);
        modelAlertDialog1.setNeutralEnabled(false);
        modelAlertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog1.setTextNegativeBtn(getResources().getString(R.string.cancel));
        com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog = new com.zennenor.compasslearningacademy.dialog.CustomAlertDialog(this, modelAlertDialog1);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(() -> {
            confirmSubmit(alertDialog);
        });
        alertDialog.setNegativeListener(() -> {
            dismissCancelDialog(alertDialog);
        });
        alertDialog.show();
    }

    /**
     * Dismisses first so the dialog is gone before the submit spinner appears.
     */
    private void confirmSubmit(com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog) {
        alertDialog.dismiss();
        submitEvaluation();
    }

    private static void dismissCancelDialog(com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog) {
        alertDialog.dismiss();
    }

    /**
     * Supplies empty fragments only so the ViewPager can drive the tab indicator; the questions
     * are drawn outside the pager.
     */
    public class EvalPagerAdapter extends FragmentPagerAdapter {
        int pageCount;

        public EvalPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return new Fragment();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }

    /**
     * Lists the current question's options. Its option list is the same object stored in
     * optionsByQuestion, so selection flags set here persist across navigation and are read by
     * submit and preview.
     */
    private class OptionsAdapter extends BaseAdapter {
        private List<ModelEvalOptions> questionList;
        /**
         * The current page's questions; the adapter indexes them with the activity's currentIndex.
         */
        private List<ModelEvalQuesMaster> questions;
        private LayoutInflater inflater;

        /**
         * Radio clicks select only the clicked option, score the question from that option's
         * isAnswer flag and mark the question attempted; other option types toggle the option
         * instead.
         */
        private void onOptionClicked(int position, ModelEvalQuesMaster question, ModelEvalOptions evalOptions, View view) {
            ModelEvalOptions option = questionList.get(position);
            int queId = (int) mQuestionText.getTag();
            String questionType = questions.get(currentIndex).getSection();
            if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                for (int i = 0; i < questionList.size(); i++) {
                    ModelEvalOptions opt = questionList.get(i);
                    if (i == position) {
                        opt.setSelected(true);
                    } else {
                        opt.setSelected(false);
                    }
                    questionList.remove(i);
                    questionList.add(i, opt);
                }
                AppLogger.d("ActivityProcessEvalQuestions", "isSelected--> " + evalOptions.isAnswer());
                // updateMarks gets the QueIndex and allQuestions, so the index lines up with the
                // marks arrays.
                updateMarks(questions.get(currentIndex).getQueIndex(), allQuestions, evalOptions.isAnswer());
            } else {
                if (option.isSelected()) {
                    option.setSelected(false);
                } else {
                    option.setSelected(true);
                }
                questionList.remove(position);
                questionList.add(position, option);
            }
        // Keyed by the question text's id tag; a repeated click only overwrites the flag.
        attemptedQuestions.put(queId, true);
        notifyDataSetChanged();
    }

    /**
     * Checkbox clicks change only selection flags; unlike radio clicks they neither score nor mark
     * the question attempted.
     */
    private void onCheckboxClicked(int position, ModelEvalQuesMaster question, View view) {
        ModelEvalOptions option = questionList.get(position);
        if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
            for (int i = 0; i < questionList.size(); i++) {
                ModelEvalOptions opt = questionList.get(i);
                if (i == position) {
                    opt.setSelected(true);
                } else {
                    opt.setSelected(false);
                }
                questionList.remove(i);
                questionList.add(i, opt);
            }
        } else {
            if (option.isSelected()) {
                option.setSelected(false);
            } else {
                option.setSelected(true);
            }
            questionList.remove(position);
            questionList.add(position, option);
        }
        notifyDataSetChanged();
    }

    public OptionsAdapter(List<ModelEvalQuesMaster> questions, int questionId) {
        // Reads the cached list, so showQuestion must fill optionsByQuestion for this id first.
        this.questionList = optionsByQuestion.get(questionId);
        this.questions = questions;
        inflater =
                (LayoutInflater)
                        ActivityProcessEvalQuestions.this.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public Object getItem(int i) {
        return questionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses row views through a ViewHolder tag; click listeners are set on every bind because a
     * recycled row can show another position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_options, viewGroup, false);
            holder.checkBox =
                    convertView.findViewById(R.id.checkOption);
            holder.radioButton =
                    convertView.findViewById(R.id.radioOption);
            holder.cardContainer =
                    convertView.findViewById(R.id.cardContainer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ModelEvalQuesMaster question =
                questions.get(currentIndex);
        ModelEvalOptions evalOptions = questionList.get(position);

        // Single-selection questions show radio buttons and other types checkboxes; both widgets
        // get the checked state, so whichever is visible is right.
        if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
            holder.checkBox.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setText(evalOptions.getOptionText());
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.radioButton.setVisibility(View.GONE);
            holder.checkBox.setText(evalOptions.getOptionText());
        }

        if (evalOptions.isSelected()) {
            holder.checkBox.setChecked(true);
            holder.radioButton.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
            holder.radioButton.setChecked(false);
        }
        holder.radioButton.setOnClickListener(
                view -> {
                    onOptionClicked(position, question, evalOptions, view);
                });

        holder.checkBox.setOnClickListener(
                view -> {
                    onCheckboxClicked(position, question, view);
                });
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    private class ViewHolder {
        private AppCompatCheckBox checkBox;
        private AppCompatRadioButton radioButton;
        private CardView cardContainer;

    }
}
/**
 * Scores one question by QueIndex. In ordinary sections the correct option earns getMarks() and
 * any other 0, so a 4-mark question gives 4 or 0. In the Extreme Violation section a correct
 * option earns 0 and clears the flag, while any other option takes getDevidedMarks of the option
 * at position 1 and sets the flag to 1. The total and violation count are then recomputed.
 */
private void updateMarks(int currentIndex, List<ModelEvalQuesMaster> questions, boolean isChecked) {
    try {
        int marks = questions.get(currentIndex).getMarks();
        AppLogger.d("ActivityProcessEvalQuestions", "QueIndex--> " + currentIndex + " Marks--> " + marks);
        AppLogger.d("ActivityProcessEvalQuestions", "isOptionSelected--> " + isChecked);
        if (questions.get(currentIndex).getSection().equalsIgnoreCase("Extreme Violation")) {
            if (isChecked) {
                marksPerQuestion[currentIndex] = 0;
                tempMarks[currentIndex] = 0;
            } else {
                // Needs at least two options; with fewer this throws, the catch logs it and the
                // stored marks stay as they were.
                marksPerQuestion[currentIndex] = questions.get(currentIndex).getEvalOptionList().get(1).getDevidedMarks();
                AppLogger.d("ActivityProcessEvalQuestions", "--> " + marksPerQuestion[currentIndex]);
                tempMarks[currentIndex] = 1;//Counted as one extreme violation.
                AppLogger.d("ActivityProcessEvalQuestions", "Extreme Violation Count--> " + extremeViolationCount);

            }
        } else {
            if (isChecked) {
                marksPerQuestion[currentIndex] = marks;
            } else {
                marksPerQuestion[currentIndex] = 0;
                AppLogger.d("ActivityProcessEvalQuestions", "--> " + marksPerQuestion[currentIndex]);
            }
        }
        updateTotalMarksDisplay();
        updateExtremeViolationCount();

    } catch (Exception ex) {
        AppLogger.logException(ex);
    }
}

    /**
     * Adds up tempMarks over as many slots as there are questions; two Extreme Violation questions
     * answered with non-answer options give 2.
     */
    private void updateExtremeViolationCount() {
        int countofExtremeViolation = 0;
        for (int i = 0; i < marksPerQuestion.length; i++) {
            int tempcount = tempMarks[i];
            countofExtremeViolation = countofExtremeViolation + (tempcount);
            AppLogger.d("ActivityProcessEvalQuestions", "TempMarks--> " + tempcount);
        }
        extremeViolationCount = countofExtremeViolation;
        AppLogger.d("ActivityProcessEvalQuestions", "countofExtremeViolation" + extremeViolationCount);
    }

    /**
     * Recomputes obtainedMarks from scratch as the float sum of marksPerQuestion and shows it over
     * totalMarks, for example 7.5 and / 10.
     */
    private void updateTotalMarksDisplay() {
        float totalScore = 0.0f;
        for (int i = 0; i < marksPerQuestion.length; i++) {
            float score = marksPerQuestion[i];
            totalScore = totalScore + score;
            AppLogger.d("ActivityProcessEvalQuestions", "TempMarks--> " + totalScore);
        }
        obtainedMarks = totalScore;
        textQuestionMarks.setText("" + obtainedMarks);
        textQuestionTotalMarks.setText("/ " + totalMarks);
    }

    /**
     * Builds the submission from totals, percentage, star rating and one entry per question still
     * in questionList, then posts it.
     */
    public void submitEvaluation() {
        ModelSubmitEvaluation modelSubmitEvaluation = new ModelSubmitEvaluation();
        // Float division because obtainedMarks is a float, so 45 of 50 gives 90.0. With totalMarks
        // 0 the result is NaN or infinite, and NaN passes none of the rating tests below.
        float obtainedPercentage = (obtainedMarks / totalMarks) * 100;
        AppLogger.d("ActivityProcessEvalQuestions", "Percentage--> " + obtainedPercentage);
        try {

            // fetchTransactionId returns the field's current value at once and starts another
            // request, so the id sent is the one stored by an earlier callback.
            modelSubmitEvaluation.setTransactionId(fetchTransactionId());
            modelSubmitEvaluation.setManagementId(1);
            modelSubmitEvaluation.setNoOfAttempts(0);
            modelSubmitEvaluation.setUserId(null);
            modelSubmitEvaluation.setTotalMarks(totalMarks);
            modelSubmitEvaluation.setObtainedPercentage(obtainedPercentage);
            modelSubmitEvaluation.setObtainedMarks(obtainedMarks);
            modelSubmitEvaluation.setBranchId(branchId);
            modelSubmitEvaluation.setCountOfExtremeViolation(extremeViolationCount);
            modelSubmitEvaluation.setEvaluationDate(evalDate);
            modelSubmitEvaluation.setSupervisorId(supervisorName);
            modelSubmitEvaluation.setAuditType(auditType);
            AppLogger.d("ActivityProcessEvalQuestions", "Eval Date--> " + evalDate + "SupervisorId--> " + supervisorName);
            // Bands run from 90 and up for 5 stars, 80 to 89.99 for 4, down to below 50 for none;
            // 72.5 gives 3. A value strictly between 89.99 and 90 matches no branch and no rating
            // is set.
            if (obtainedPercentage >= 90) {
                modelSubmitEvaluation.setStarRating(5);
            } else if (80 <= obtainedPercentage && obtainedPercentage <= 89.99) {
                modelSubmitEvaluation.setStarRating(4);
            } else if (70 <= obtainedPercentage && obtainedPercentage <= 79.99) {
                modelSubmitEvaluation.setStarRating(3);
            } else if (60 <= obtainedPercentage && obtainedPercentage <= 69.99) {
                modelSubmitEvaluation.setStarRating(2);
            } else if (50 <= obtainedPercentage && obtainedPercentage <= 59.99) {
                modelSubmitEvaluation.setStarRating(1);
            } else if (50 > obtainedPercentage) {
                modelSubmitEvaluation.setStarRating(0);
            }

            List<ModelSubmitEvaluationOption> questionOptionList = new ArrayList<>();
            // Only questions still in questionList are sent, so NA questions are left out. Image
            // paths are attached where an uploadedImages key equals the QueIndex.
            for (int i = 0; i < questionList.size(); i++) {
                ModelEvalQuesMaster evalQuesMaster = questionList.get(i);
                ModelSubmitEvaluationOption submitEvaluationOption = new ModelSubmitEvaluationOption();
                List<Integer> optionAnswerId = new ArrayList<>();
                // Attaches the uploaded server paths whose key is this question's QueIndex.
                for (Map.Entry<Integer, List> imageUploadedData : uploadedImages.entrySet()) {
                    int tempQuestionId = imageUploadedData.getKey();
                    List tempFilePathList = imageUploadedData.getValue();
                    if(tempQuestionId==evalQuesMaster.getQueIndex()){
                        submitEvaluationOption.setImagelist(tempFilePathList);
                    }
                }
                // Only questions shown at least once have cached options; the else branch covers
                // the rest with an empty answer list plus any stored subjective text.
                if (optionsByQuestion.containsKey(evalQuesMaster.getId())) {
                    if (evalQuesMaster.getOptionType().equalsIgnoreCase("SingleSelection")) {

                        // Single-selection entries send the ids of every selected option along
                        // with the question marks and any review text.
                        if (!evalQuesMaster.isQuestionSkipped()) {
                            submitEvaluationOption.setReferenceQuestionID(evalQuesMaster.getId());
                            submitEvaluationOption.setOptionType(evalQuesMaster.getOptionType());
                            submitEvaluationOption.setMarks(evalQuesMaster.getMarks());
                            List<ModelEvalOptions> evalOptionList = optionsByQuestion.get(evalQuesMaster.getId());

                            for (int j = 0; j < evalOptionList.size(); j++) {
                                ModelEvalOptions evalOptions = evalOptionList.get(j);
                                if (evalOptions.isSelected()) {
                                    optionAnswerId.add(evalOptions.getProcessQuestionOptionID());
                                }
                            }
                            for (Map.Entry<Integer, String> entry : improvementAnswers.entrySet()) {
                                int improvementQId = entry.getKey();
                                String value = entry.getValue();
                                if (improvementQId == evalQuesMaster.getId()) {
                                    submitEvaluationOption.setImprovementAnswer(value);
                                }
                            }
                            submitEvaluationOption.setOptionAnswerId(optionAnswerId);
                        }
                    } else if (evalQuesMaster.getOptionType().equalsIgnoreCase("Subjective")) {
                        submitEvaluationOption.setReferenceQuestionID(evalQuesMaster.getId());
                        submitEvaluationOption.setOptionType(evalQuesMaster.getOptionType());
                        submitEvaluationOption.setOptionAnswerId(optionAnswerId);
                        // Subjective entries send an empty option list and an empty review, plus
                        // the typed answer if one was stored.
                        submitEvaluationOption.setImprovementAnswer("");
                        for (Map.Entry<Integer, String> answers : subjectiveAnswers.entrySet()) {
                            int subId = answers.getKey();
                            String subAns = answers.getValue();
                            if (subId == evalQuesMaster.getId()) {
                                submitEvaluationOption.setSubjectiveAnswer(subAns);
                            }
                        }
                    }
                }
                else{
                    submitEvaluationOption.setReferenceQuestionID(evalQuesMaster.getId());
                    submitEvaluationOption.setOptionType(evalQuesMaster.getOptionType());
                    submitEvaluationOption.setOptionAnswerId(optionAnswerId);
                    for (Map.Entry<Integer, String> answers : subjectiveAnswers.entrySet()) {
                        int subId = answers.getKey();
                        String subAns = answers.getValue();
                        if (subId == evalQuesMaster.getId()) {
                            submitEvaluationOption.setSubjectiveAnswer(subAns);
                        }
                    }
                }
                questionOptionList.add(submitEvaluationOption);
            }

            modelSubmitEvaluation.setEvaluationOptionList(questionOptionList);
            // The whole request is logged as JSON before posting.
            AppLogger.d("ActivityProcessEvalQuestions", "Prepared data--> " + new GsonBuilder().create().toJson(modelSubmitEvaluation));
            postEvaluation(modelSubmitEvaluation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the submission behind a spinner; only a 200 with a body opens the preview, and any
     * other answer shows a toast and keeps the user here to try again.
     */
    private void postEvaluation(ModelSubmitEvaluation modelSubmitEvaluationdata) {
        ProgressDialog progressDialog = new ProgressDialog(ActivityProcessEvalQuestions.this);
        progressDialog.setMessage("Submitting Evaluation...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        Call<ModelPostEvalResponse> call = apiInterface.postProcessEvaluation(authToken, modelSubmitEvaluationdata);
        call.enqueue(new Callback<ModelPostEvalResponse>() {
            @Override
            public void onResponse(Call<ModelPostEvalResponse> call, Response<ModelPostEvalResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.code() == 200) {
                    ModelPostEvalResponse evalResponse = response.body();
                    launchEvaluationPreview();
                } else {
                    Toast.makeText(ActivityProcessEvalQuestions.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelPostEvalResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(
                        ActivityProcessEvalQuestions.this,
                        getResources().getString(R.string.server_error),
                        Toast.LENGTH_SHORT).show();
                AppLogger.logException((Exception) t);
            }
        });
    }

    /**
     * Builds the summary for the next screen from local state and closes this one. finalScore
     * re-sums getMarks() over questionList, so NA questions stay out of the denominator; 45
     * obtained of 50 gives 90 and 5 stars.
     */
    private void launchEvaluationPreview() {
        try {
            ModelEvaluationPreview modelEvaluationPreview = new ModelEvaluationPreview();
            List<ModelPreviewQnA> previewQnAList = new ArrayList<>();
            int finalScore = 0;

            for (int i = 0; i < questionList.size(); i++) {
                finalScore = finalScore + questionList.get(i).getMarks();
            }

            float percentage = (obtainedMarks / finalScore) * 100;
            modelEvaluationPreview.setTotalMarks(String.valueOf(finalScore));
            modelEvaluationPreview.setPercentage(String.valueOf(percentage));
            modelEvaluationPreview.setMarksObtained(String.valueOf(obtainedMarks));
            modelEvaluationPreview.setEvalDate(evalDate);
            modelEvaluationPreview.setStoreName(storeName);
            modelEvaluationPreview.setAuthName(authorName);
            modelEvaluationPreview.setAuditType(auditType);
            modelEvaluationPreview.setCountOfExtremeViolation(extremeViolationCount);

            if (percentage >= 90) {
                modelEvaluationPreview.setStarRating(5);
            } else if (80 <= percentage && percentage <= 89.99) {
                modelEvaluationPreview.setStarRating(4);
            } else if (70 <= percentage && percentage <= 79.99) {
                modelEvaluationPreview.setStarRating(3);
            } else if (60 <= percentage && percentage <= 69.99) {
                modelEvaluationPreview.setStarRating(2);
            } else if (50 <= percentage && percentage <= 59.99) {
                modelEvaluationPreview.setStarRating(1);
            } else if (percentage < 50) {
                modelEvaluationPreview.setStarRating(0);
            }

            for (int i = 0; i < questionList.size(); i++) {
                ModelEvalQuesMaster qMaster = questionList.get(i);
                ModelPreviewQnA modelPreviewQnA = new ModelPreviewQnA();
                modelPreviewQnA.setQuestionText(qMaster.getQuestionText());
                modelPreviewQnA.setQuestionType(qMaster.getOptionType());
                if (optionsByQuestion.containsKey(qMaster.getId())) {
                    if (qMaster.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        // givenAnswer ends as the text of the last selected option in list order.
                        if (!qMaster.isQuestionSkipped()) {
                            List<ModelEvalOptions> optionsList = optionsByQuestion.get(qMaster.getId());
                            for (int j = 0; j < optionsList.size(); j++) {
                                ModelEvalOptions evalOptions = optionsList.get(j);
                                if (evalOptions.isSelected()) {
                                    modelPreviewQnA.setGivenAnswer(evalOptions.getOptionText());
                                }
                            }

                            for (Map.Entry<Integer, String> entry : improvementAnswers.entrySet()) {
                                int improvementQId = entry.getKey();
                                String value = entry.getValue();
                                if (improvementQId == qMaster.getId()) {
                                    modelPreviewQnA.setAnswerReview(value);
                                }
                            }
                        }
                    }
                    else if (qMaster.getOptionType().equalsIgnoreCase("Subjective")) {
                        modelPreviewQnA.setAnswerReview("");
                        for (Map.Entry<Integer, String> entry : subjectiveAnswers.entrySet()) {
                            int subId = entry.getKey();
                            String subAns = entry.getValue();
                            if (subId == qMaster.getId()) {
                                modelPreviewQnA.setSubjectiveAnswer(subAns);
                            }
                        }
                    }
                }

                previewQnAList.add(modelPreviewQnA);
            }
            modelEvaluationPreview.setPreviewQnAList(previewQnAList);
            AppLogger.d("ActivityProcessEvalQuestions", "Review Data--> " + new GsonBuilder().create().toJson(modelEvaluationPreview));
            // finish drops this screen, so going back does not return to the submitted evaluation.
            Intent intent = new Intent(ActivityProcessEvalQuestions.this, ActivityPostEvalSubmit.class);
            intent.putExtra("previewData", modelEvaluationPreview);
            intent.putExtra("auditDoneInPresence", auditDoneInPresence);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
    /**
     * Asks for the storage permission under code 1001, first showing an explanation dialog when
     * Android says a rationale is due; when it is already granted it only records that.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, storagePermission)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(true);
                modelAlertDialog.setInfo(true);
                modelAlertDialog.setAlertTitle(getResources().getString(R.string.request));
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.readpermissionRequest));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                com.zennenor.compasslearningacademy.dialog.CustomAlertDialog alertDialog = new com.zennenor.compasslearningacademy.dialog.CustomAlertDialog(this, modelAlertDialog);
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setPositiveListener(new com.zennenor.compasslearningacademy.dialog.CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        String[] arrayPermission = new String[]{storagePermission};
                        ActivityCompat.requestPermissions(ActivityProcessEvalQuestions.this, arrayPermission,
                                1001);
                        alertDialog.dismiss();

                    }
                });
                alertDialog.show();
            } else {
                ActivityCompat.requestPermissions(
                        this, new String[]{storagePermission}, 1001);
            }
        } else {
            hasStoragePermission = true;
        }
    }
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only codes 102 and 1001 from the file button are handled here. A grant opens the image
        // picker with code 101, so onActivityResult receives the selection.
        switch (requestCode) {
            case 1001:
            case 102:
                {
                    // Only the first result is checked; it is the storage permission in both
                    // request arrays, so a missing media-location grant does not block the picker.
                    // A denial does nothing.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        hasStoragePermission = true;
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, context.getResources().getString(R.string.selectProfile)), 101);
                        return;
                    }
                }
        }
    }
}
