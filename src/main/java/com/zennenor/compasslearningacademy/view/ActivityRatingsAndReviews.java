/*
 * Shows a course's average rating and its list of reviews, and lets a user who completed the
 * course write a review. onCreate binds the views, sets up the toolbar, builds the auth header and
 * the API service, reads the course id, status and title from the intent, and wires the
 * write-review button. Each onResume asks the server whether the user has already rated the
 * course, then sets the button and header from that answer and the course status. In three of the
 * four cases it then fetches the reviews. The review dialog's close callback repeats the same
 * check, so the screen refreshes after the dialog closes.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ReviewAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.dialog.RatingAndReviewDialog;
import com.zennenor.compasslearningacademy.model.MOdelErrorBody;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelRatingNReviewMaster;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.gson.Gson;

import app.network.ApiClient;
import app.network.NetworkUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class ActivityRatingsAndReviews extends ActivityBase {

    /**
     * Authorization header: the token type and the access token joined by one space.
     */
    private String authToken;
    private APIInterface apiService;
    /**
     * Course to query; 0 when no courseId extra is passed.
     */
    private int courseId = 0;
    /**
     * rated and completed are set together by each rating check and decide which controls are
     * shown.
     */
    private boolean rated = false;
    private boolean completed = false;
    private String courseTitle = "";
    private RatingAndReviewDialog ratingDialog;
    @BindView(R.id.recyclerReviewsList)
    RecyclerView recyclerReviewsList;
    @BindView(R.id.toolbarReviews)
    Toolbar toolbar;
    @BindView(R.id.progressReview)
    ProgressBar reviewProgressbar;
    @BindView(R.id.btnWriteReview)
    AppCompatButton btnWriteReview;
    @BindView(R.id.textNoReviews)
    AppCompatTextView textNoReviews;
    @BindView(R.id.textCourseTitle)
    AppCompatTextView textCourseTitle;
    @BindView(R.id.button_total_rating)
    AppCompatButton buttonTotalRating;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    private ReviewAdapter reviewsAdapter;
    /**
     * Stays null unless the courseStatus extra is passed; the rating check reads it.
     */
    private String courseStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings_and_reviews);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // All setup steps share one try, so a failure in one of them, such as a missing login
        // response, leaves the later ones, including apiService, unset and is only logged.
        try {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.plainRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // getExtras is used without a null check, so this screen has to be started with extras.
        if (getIntent().getExtras().containsKey("courseId"))
            courseId = getIntent().getIntExtra("courseId", 0);

        if (getIntent().getExtras().containsKey("courseStatus"))
            courseStatus = getIntent().getStringExtra("courseStatus");

        if (getIntent().getExtras().containsKey("courseTitle"))
            courseTitle = getIntent().getStringExtra("courseTitle");

        // The click listener is attached once here; a new dialog is built on each click.
        setupWriteReviewButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isOnline(this)) {
            // Runs each time the screen comes back into view, so the rating check and the reviews
            // reload every time.
            loadRatingExists();
        } else {
            showNoInternetDialog();
        }
    }

    private void loadRatingExists() {
        reviewProgressbar.setVisibility(View.VISIBLE);
        // The raw Callback leaves the body untyped; below it is cast to boolean, so the body is
        // expected to be a Boolean.
        apiService.getIsRatingExist(authToken, courseId).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                try {
                    reviewProgressbar.setVisibility(View.GONE);
                    // Any other code, or an empty body, ends here with the spinner hidden and
                    // nothing else changed.
                    if (response.code() == 200 && response.body() != null) {
                        rated = (boolean) response.body();

                        // The status comparison ignores case, so "Completed" also counts. A null
                        // courseStatus throws, and the empty catch ends the method.
                        if (courseStatus.equalsIgnoreCase("completed")) {
                            completed = true;
                        } else {
                            completed = false;
                        }

                        // Four cases: rated and completed hides the button; completed but not
                        // rated hides the header and shows the button; neither rated nor completed
                        // hides the button; rated but not completed returns before any reviews
                        // load. The first three cases go on to load the reviews.
                        if (rated && completed) {
                            btnWriteReview.setVisibility(View.GONE);
                        } else if (!rated && completed) {
                            layoutHeader.setVisibility(View.GONE);
                            btnWriteReview.setVisibility(View.VISIBLE);
                        } else if (!rated && !completed) {
                            btnWriteReview.setVisibility(View.GONE);
                        } else if (rated && !completed) {
                            return;
                        }

                        loadRatingsAndReviews();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reviewProgressbar.setVisibility(View.GONE);
                Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadRatingsAndReviews() {
        try {
            apiService.getRatingAndReviews(authToken, courseId).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    try {
                        // The rating check already hid the spinner; this line keeps it hidden
                        // whatever the outcome.
                        reviewProgressbar.setVisibility(View.GONE);

                        if (response.code() == 200 && response.body() != null) {
                            textNoReviews.setVisibility(View.GONE);
                            layoutHeader.setVisibility(View.VISIBLE);
                            textCourseTitle.setText(courseTitle);
                            // For an average of 4.5 the button reads ★4.5, then a space, then the
                            // star_average string.
                            buttonTotalRating.setText("★" + (((ModelRatingNReviewMaster) response.body()).getAverage()) + " " + getResources().getString(R.string.star_average));
                            recyclerReviewsList.setVisibility(View.VISIBLE);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivityRatingsAndReviews.this, LinearLayoutManager.VERTICAL, false);
                            reviewsAdapter = new ReviewAdapter(ActivityRatingsAndReviews.this, (ModelRatingNReviewMaster) response.body());
                            recyclerReviewsList.setLayoutManager(layoutManager);
                            recyclerReviewsList.setAdapter(reviewsAdapter);
                        } else if (response.code() == 400) {
                            reviewProgressbar.setVisibility(View.GONE);
                            ResponseBody errorBody = response.errorBody();

                            Gson gson = new Gson();
                            // Gson parses the error body's character stream into MOdelErrorBody to
                            // get its message.
                            MOdelErrorBody errorBodyResponse = gson.fromJson(errorBody.charStream(), MOdelErrorBody.class);

                            if (errorBodyResponse.getMessage().equalsIgnoreCase("NotFound")) {
                                recyclerReviewsList.setVisibility(View.GONE);
                                layoutHeader.setVisibility(View.GONE);
                                textNoReviews.setVisibility(View.VISIBLE);
                            } else if (errorBodyResponse.getMessage().equalsIgnoreCase("InvalidData")) {
                                reviewProgressbar.setVisibility(View.GONE);
                                Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            }
                        } else if (response.code() == 404) {
                            recyclerReviewsList.setVisibility(View.GONE);
                            layoutHeader.setVisibility(View.GONE);
                            textNoReviews.setVisibility(View.VISIBLE);
                        } else {
                            // Any other code hides every part, including the write button, and
                            // leaves only the toast.
                            layoutHeader.setVisibility(View.GONE);
                            reviewProgressbar.setVisibility(View.GONE);
                            recyclerReviewsList.setVisibility(View.GONE);
                            btnWriteReview.setVisibility(View.GONE);
                            textNoReviews.setVisibility(View.GONE);
                            Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            AppLogger.logError("ActivityRatingsAndReviews", "Exception--> " + e.toString());
        }
    }

    private void setupWriteReviewButton() {
        btnWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close callback reruns the rating check, which refreshes the button, the
                // header and the review list.
                ratingDialog = new RatingAndReviewDialog(ActivityRatingsAndReviews.this, courseId, courseTitle, new RatingAndReviewDialog.OnCloseListener() {
                    @Override
                    public void onDismissRequested() {
                        loadRatingExists();
                    }
                });
                // The review dialog fills the screen over a transparent window background.
                ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ratingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ratingDialog.dismiss();
                    }
                });

                ratingDialog.show();

            }
        });
    }

    /**
     * Offline dialog with only OK enabled. OK closes the screen, while back or a tap outside only
     * dismisses the dialog.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(false);
        dialog.setAlertTitle(getResources().getString(R.string.noConnection));
        dialog.setAlertMsg(getResources().getString(R.string.noInternet));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(ActivityRatingsAndReviews.this, dialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });

        alertDialog.show();
    }
}
