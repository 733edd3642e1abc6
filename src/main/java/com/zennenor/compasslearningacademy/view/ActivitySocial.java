/*
 * Shows a menu of cards for the social section and opens a separate screen for whichever card is
 * tapped. onCreate sets up the layout and toolbar, registers this activity as every card's click
 * listener, and then reads the shared application configuration to set efcpStorageEnabled. onClick
 * maps the tapped view's id to a target activity. Only the publication card depends on that flag,
 * which chooses between two publication screens.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelApplicationConfiguraion;
import com.google.android.material.appbar.AppBarLayout;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

public class ActivitySocial extends ActivityBase implements View.OnClickListener {


    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cardNewsUpdate)
    CardView cardNewsUpdate;
    @BindView(R.id.cardMediaLibrary)
    CardView cardMediaLibrary;
    @BindView(R.id.cardInterestingArticle)
    CardView cardInterestingArticle;
    @BindView(R.id.cardQuizCorner)
    CardView cardQuizCorner;
    @BindView(R.id.cardSurveySection)
    CardView cardSurveySection;
    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;
    @BindView(R.id.cardPublication)
    CardView cardPublication;
    @BindView(R.id.cardCentralLibrary)
    CardView cardCentralLibrary;
    @BindView(R.id.cardPolicyDocuments)
    CardView cardPolicyDocuments;

    /**
     * Stays false unless an EFCP configuration entry reports a storage status of yes. In every
     * other case the publication card opens PublicationActivity, including when the configuration
     * cannot be read.
     */
    boolean efcpStorageEnabled = false;


    @Override
    public void onClick(View view) {
        Intent intent;
        // All nine cards share this one listener, so the view id is the only way to tell them
        // apart. An unmatched id returns early, so startActivity is never reached with an
        // unassigned intent.
        switch (view.getId()) {

            case R.id.cardNewsUpdate:
                intent = new Intent(this, NewsUpdateActivity.class);
                break;
            case R.id.cardMediaLibrary:
                intent = new Intent(this, MediaLibraryImageActivity.class);
                break;
            case R.id.cardInterestingArticle:
                intent = new Intent(this, InterestingArticleActivity.class);
                break;
            case R.id.cardQuizCorner:
                intent = new Intent(this, ActivityQuizCorner.class);
                break;
            case R.id.cardSurveySection:
                intent = new Intent(this, SurveyActivity.class);
                break;
            case R.id.cardOpinionPoll:
                intent = new Intent(this, OpinionPollListActivity.class);
                break;
            // The flag is read at click time, so it reflects whatever onCreate computed from the
            // configuration.
            case R.id.cardPublication:
                if (efcpStorageEnabled)
                    intent = new Intent(this, PublicationListActivity.class);
                else
                    intent = new Intent(this, PublicationActivity.class);
                break;
            case R.id.cardCentralLibrary:
                intent = new Intent(this, CentralLibraryActivity.class);
                break;
            case R.id.cardPolicyDocuments:
                intent = new Intent(this, PolicyDocumentsActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up the card and toolbar
        // views inside it.
        setContentView(R.layout.activity_social);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays
        // whenever the app config asks for capture blocking.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() can return null. The catch logs the resulting exception rather
        // than crashing, and the screen is left without an up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        cardNewsUpdate.setOnClickListener(this);
        cardMediaLibrary.setOnClickListener(this);
        cardInterestingArticle.setOnClickListener(this);
        cardQuizCorner.setOnClickListener(this);
        cardSurveySection.setOnClickListener(this);
        cardOpinionPoll.setOnClickListener(this);
        cardPublication.setOnClickListener(this);
        cardCentralLibrary.setOnClickListener(this);
        cardPolicyDocuments.setOnClickListener(this);

        // The EFCP configuration decides which publication screen is opened
        try {
            // The loop runs over the whole list without breaking, so when several entries carry
            // code EFCP the last one decides. For example, statuses yes then no leave the flag
            // false.
            List<ModelApplicationConfiguraion> allItemApplicationConfiguration = UserSession.applicationConfigurations;
            if (allItemApplicationConfiguration.size() > 0) {
                for (ModelApplicationConfiguraion list : allItemApplicationConfiguration) {
                    // Both comparisons ignore case, so efcp and YES also match. A null list, code
                    // or status throws, and the empty catch below swallows it, leaving the flag at
                    // whatever value it had reached.
                    if (list.getCode().equalsIgnoreCase("EFCP")) {
                        if (list.getStorageStatus().equalsIgnoreCase("yes")) {
                            efcpStorageEnabled = true;
                        } else {
                            efcpStorageEnabled = false;
                        }
                    }
                }
            }

        } catch (Exception e) {

        }

    }
}
