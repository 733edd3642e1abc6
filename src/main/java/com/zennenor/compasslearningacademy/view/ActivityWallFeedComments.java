/*
 * Lists the comments of one wall feed post and lets the user add a comment. onCreate reads the
 * post id from the "feedID" extra, builds the API service and the authorization header, and calls
 * loadComments. The post button sends the edit text through postComment. A successful post calls
 * loadComments again, which fetches the full list, builds a new adapter around it and clears the
 * edit field, so a new comment appears only after that reload.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelFeedCommentRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.FeedCommentsAdapter;
import app.network.ApiClient;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWallFeedComments extends ActivityBase {

    //Views
    @BindView(R.id.recycler_comments)
    RecyclerView commentsList;

    @BindView(R.id.edit_comment)
    AppCompatEditText editComment;

    @BindView(R.id.post_comment)
    AppCompatImageButton btnPostComment;

    @BindView(R.id.commentsProgressBar)
    ProgressBar progressBar;

    //Adapter
    FeedCommentsAdapter commentsAdapter;
    /**
     * Raw list from the last successful load; a new adapter is built around it on each load.
     */
    List comments;

    // API
    private String authHeader = "";

    //API Service
    private APIInterface apiInterface;

    //Variables
    private int feedId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_feed_comments);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if(intent != null){
            // When the extra is missing, feedId stays 0, and that 0 is sent as the post id.
            feedId = intent.getIntExtra("feedID", 0);
        }

        // Create API service and Auth Header
        try {
            // If either step throws, the exception is only logged. A missing loginResponse leaves
            // authHeader empty; a failed create leaves apiInterface null, and loadComments then
            // throws into its own catch.
            apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        //load comments
        loadComments();

        btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at tap time and sent as typed; the field is cleared only when
                // the reload after a successful post returns 200.
                String comment = editComment.getText().toString();
                postComment(comment);
            }
        });
    }

    private void loadComments() {
        try {
            apiInterface.getFeedComments(authHeader, feedId).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Toast.makeText(ActivityWallFeedComments.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Responses other than 200 show a general error message.
                        if (response.code() == 200) {
                            comments = (List) response.body();
                            // This runs on the first load too, and it is what empties the field
                            // after a successful post.
                            editComment.setText("");

                            // Each load sets a new layout manager and adapter instead of updating
                            // the existing adapter.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityWallFeedComments.this, LinearLayoutManager.VERTICAL, false);
                            commentsAdapter = new FeedCommentsAdapter(ActivityWallFeedComments.this, comments);
                            commentsList.setLayoutManager(layoutManager);
                            commentsList.setAdapter(commentsAdapter);
                        } else {
                            Toast.makeText(ActivityWallFeedComments.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e){
                        AppLogger.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void postComment(String comment) {

        try {
            ModelFeedCommentRequest modelFeedCommentRequest = new ModelFeedCommentRequest();
            modelFeedCommentRequest.setFeedTableId(feedId);
            modelFeedCommentRequest.setComment(comment);

            // The request carries the post id from the intent together with the comment text.
            apiInterface.postFeedComment(authHeader, modelFeedCommentRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Toast.makeText(ActivityWallFeedComments.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 200) {
                            // On success the whole list is fetched again, so the new comment shows
                            // along with anything else the server now holds.
                            loadComments();
                        } else {
                            Toast.makeText(ActivityWallFeedComments.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e){
                        // An exception while handling the response shows the same message as a
                        // non-200 status, and is also logged.
                        Toast.makeText(ActivityWallFeedComments.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        AppLogger.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
