/*
 * Screen of tiles that open learning content. The gamification, video, radio and webinar tiles
 * start a tag search in AllCoursesActivity, while the opinion poll and media library tiles open
 * their own activities. onCreate inflates the layout, binds the tile views, attaches the click
 * handlers and sets up the toolbar with a back arrow. Connectivity and fingerprint handling come
 * from ActivityBase.
 */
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
    /**
     * Action bar taken from the toolbar after setSupportActionBar; it may be null, and the try in
     * onCreate absorbs that.
     */
    public androidx.appcompat.app.ActionBar supportActionBar;
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.layoutGamification)
    RelativeLayout layoutGamification;
    @BindView(R.id.layoutMediaLibrary)
    RelativeLayout layoutMediaLibrary;
    @BindView(R.id.layoutOpinionPoll)
    RelativeLayout layoutOpinionPoll;
    @BindView(R.id.layoutRadio)
    RelativeLayout layoutRadio;
    @BindView(R.id.layoutVideo)
    RelativeLayout layoutVideo;
    @BindView(R.id.layoutWebinar)
    RelativeLayout layoutWebinar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /***
     * Open tag search activity for the UI Navigation  Video,Gammification,Radio and Webinar
     * @param tag
     */
    private void openTagSearch(String tag) {
        // The tag goes in the search extra and the fixed value tagsearch in PageTitle; e.g. the
        // Radio tile sends search=radio.
        Intent intent = new Intent(this, AllCoursesActivity.class);
        intent.putExtra("search", tag);
        intent.putExtra("PageTitle", "tagsearch");
        startActivity(intent);
    }

    /**
     * Must run after ButterKnife.bind, because every tile field is dereferenced here.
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
        // ActivityBase.onCreate sets its own layout and registers the connectivity receiver; the
        // setContentView below replaces that layout.
        super.onCreate(bundle);
        setContentView(R.layout.activity_alternative_learning_path);
        // Binding must follow setContentView so the ids are found in this screen's layout.
        ButterKnife.bind(this);
        setupClickListeners();
        setSupportActionBar(this.toolbar);
        this.supportActionBar = getSupportActionBar();
        // A null action bar makes these calls throw; the exception is logged and the screen
        // continues without the back arrow.
        try {
            this.supportActionBar.setDisplayHomeAsUpEnabled(true);
            this.supportActionBar.setDisplayShowHomeEnabled(true);
            this.supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
