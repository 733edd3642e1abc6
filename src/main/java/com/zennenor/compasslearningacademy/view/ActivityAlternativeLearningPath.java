package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;

import app.util.AppLogger;

/**
 * <p/>
 * This class serves as an activity
 * In this class the user can go though different type of media like Video,Radio etc
 *
 */
public class ActivityAlternativeLearningPath extends ActivityBase {
    public androidx.appcompat.app.a_2 supportActionBar;
    @BindView
    RelativeLayout layoutGamification;
    @BindView
    RelativeLayout layoutMediaLibrary;
    @BindView
    RelativeLayout layoutOpinionPoll;
    @BindView
    RelativeLayout layoutRadio;
    @BindView
    RelativeLayout layoutVideo;
    @BindView
    RelativeLayout layoutWebinar;
    @BindView
    Toolbar toolbar;

    /***
     * Open tag search activity for the UI Navigation  Video,Gammification,Radio and Webinar
     * @param str
     */
    private void openTagSearch(String str) {
        // Every tag tile opens the same course list. Only the search extra differs, and PageTitle
        // is always tagsearch.
        Intent intent = new Intent(this, AllCoursesActivity.class);
        intent.putExtra("search", str);
        intent.putExtra("PageTitle", "tagsearch");
        startActivity(intent);
    }

    /**
     * Every layout field must already be assigned here. Otherwise each setOnClickListener call
     * throws NullPointerException.
     */
    private void setupClickListeners() {
        this.layoutGamification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAlternativeLearningPath.this.openTagSearch("gamification");
            }
        });
        this.layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAlternativeLearningPath.this.openTagSearch("video");
            }
        });
        this.layoutRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAlternativeLearningPath.this.openTagSearch("radio");
            }
        });
        this.layoutWebinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAlternativeLearningPath.this.openTagSearch("webinar");
            }
        });
        // Opinion poll and media library open their own screens instead of a tag search.
        this.layoutOpinionPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityAlternativeLearningPath.this, OpinionPollListActivity.class);
                ActivityAlternativeLearningPath.this.startActivity(intent);
            }
        });
        this.layoutMediaLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAlternativeLearningPath.this.startActivity(new Intent(ActivityAlternativeLearningPath.this, MediaLibraryImageActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_alternative_learning_path);
        ButterKnife.a(this);
        // This call dereferences the bound layout fields, so it has to stay after the binding call
        // on the line above.
        setupClickListeners();
        P(this.toolbar);
        this.supportActionBar = I();
        // Any exception from the action bar setup, including a null returned just above, is only
        // logged, so the screen still opens.
        try {
            this.supportActionBar.s(true);
            this.supportActionBar.t(true);
            this.supportActionBar.u(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
