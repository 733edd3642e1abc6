/*
 * Shows a full-screen dialog where the user rates a course from one to five stars and writes a
 * comment, then posts both to the server through Retrofit. onCreate inflates and binds the views,
 * builds the API service and the authorization header from UserSession, shows the course name and
 * installs the listeners. A submit tap checks connectivity first and then that a rating was
 * chosen; only then does submitReview build a ModelPostRating and send it. A reply with code 200
 * swaps the form for the success panel, and any other reply or a failure shows a server-error
 * toast. When offline, a one-button alert appears whose OK button also finishes the host activity.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelPostRating;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityRatingsAndReviews;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class RatingAndReviewDialog extends Dialog {
    @BindView(R.id.edit_comment_review)
    AppCompatEditText editReviewComment;


    @BindView(R.id.btn_submit_review)
    AppCompatButton btnSubmitReview;
    @BindView(R.id.btnCloseReview)
    LinearLayout closeReview;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;


    @BindView(R.id.layout_review)
    LinearLayout layoutReview;
    @BindView(R.id.success_layout)
    LinearLayout layoutSuccess;
    @BindView(R.id.textCourseName)
    AppCompatTextView textCourseName;
    @BindView(R.id.textRatingCount)
    AppCompatTextView textRatingCount;

    private int courseId;
    private APIInterface apiService;
    private String accessToken;
    private String courseName;
    private ActivityRatingsAndReviews activity;


    /**
     * Called by the close button before the dialog dismisses itself.
     */
    OnCloseListener closeListener;


    private void submitReview() {
        // The float rating is truncated toward zero, so a rating of 3.5 would be sent as 3.
        int ratingValue = (int) ratingBar.getRating();
        // With a single review, the average equals the chosen rating.
        int averageRating = ratingValue;
        ModelPostRating modelPostRating = new ModelPostRating();
        modelPostRating.setCourseId(courseId);
        modelPostRating.setReviewRating(ratingValue);
        // Exactly one star field is set to 1, the one matching the rating, and the other four are
        // set to 0. For example, a rating of 4 sends FourStar 1 and all others 0. A value outside
        // 1 to 5 matches no branch and sets none of them.
        if (ratingValue == 1) {
            modelPostRating.setOneStar(1);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (ratingValue == 2) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(1);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (ratingValue == 3) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(1);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (ratingValue == 4) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(1);
            modelPostRating.setFiveStar(0);
        } else if (ratingValue == 5) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(1);
        }
        // The rating id is always sent as 0 from this dialog.
        modelPostRating.setRatingId(0);
        modelPostRating.setAverage(averageRating);
        modelPostRating.setReviewText(editReviewComment.getText().toString());
        // The header built in onCreate is sent as is; if setup failed there, accessToken and
        // apiService are still null at this point.
        apiService.postRatingAndReview(accessToken, modelPostRating).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only exactly 200 counts as success. Any other code, such as 201, keeps the
                    // form visible so the user can try again.
                    if (response.code() == 200) {
                        layoutReview.setVisibility(View.GONE);
                        layoutSuccess.setVisibility(View.VISIBLE);
                    } else {
                        layoutSuccess.setVisibility(View.GONE);
                        layoutReview.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                    // Runs in both branches, so the keyboard is hidden whether or not the post
                    // succeeded.
                    AppUtils.hideKeyboard(activity);
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setClickListeners() {
        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before the rating, so an offline user sees the alert
                // even with no stars chosen. A rating of 0 means no star has been picked.
                if (NetworkUtils.isOnline(activity)) {
                    if (ratingBar.getRating() == 0) {
                        Toast.makeText(activity, "Please give rating.", Toast.LENGTH_SHORT).show();
                    } else {
                        submitReview();
                    }
                } else {
                    showNoConnectionDialog();
                }

            }
        });
        closeReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears about the close before the dialog is dismissed.
                closeListener.onDismissRequested();
                dismiss();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The raw float is shown with a suffix, so choosing four stars displays "4.0
                // Star".
                textRatingCount.setText(v + "  Star");
            }
        });


    }

    /**
     * Builds an alert with only a positive button enabled. Its OK button dismisses the alert and
     * then finishes the activity that hosts this dialog.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(activity.getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(activity.getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(activity.getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity, alertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                activity.finish();
            }
        });
        customAlertDialog.show();
    }


    public interface OnCloseListener {
        public void onDismissRequested();
    }

    /**
     * Only stores its arguments. Views, the API service and the token are set up later in
     * onCreate.
     */
    public RatingAndReviewDialog(ActivityRatingsAndReviews activity, int courseId, String courseName, OnCloseListener closeListener) {
        super(activity);
        this.activity = activity;
        this.courseId = courseId;
        this.courseName = courseName;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating_n_review);
        // Set after setContentView so the window fills the screen in both directions.
        RatingAndReviewDialog.this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        try {
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
            // The header joins token type and token with one space; for example, type "Bearer" and
            // token "abc" give "Bearer abc". If the session has no login response, the exception
            // is logged and both fields stay null.
            accessToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        } catch (Exception e) {
            AppLogger.logException(e);
        }
        textCourseName.setText(courseName);
        setClickListeners();
    }
}
