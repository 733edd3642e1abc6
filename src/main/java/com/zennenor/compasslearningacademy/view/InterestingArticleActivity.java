/*
 * Hosts FragmentInterestingArticle under a toolbar that has a back arrow and a title view.
 * onCreate binds the views, sets up the action bar, blocks screen capture when AppConfig asks for
 * it, and places a new fragment in interestingArticleFrag. setArticleTitle lets callers change the
 * title text once the views are bound.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.fragment.FragmentInterestingArticle;
import com.google.android.material.appbar.AppBarLayout;

import app.util.AppConfig;
import app.util.AppLogger;

public class InterestingArticleActivity extends ActivityBase {

    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.toolbarArticle)
    Toolbar toolbar;

    @BindView(R.id.imgArticleBack)
    AppCompatImageView imgArticleBackArrow;

    @BindView(R.id.textAricleTitle)
    AppCompatTextView textArticleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interesting_article);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // The null check means a missing action bar simply skips the up-arrow setup.
        if (ab != null) {
            try {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowHomeEnabled(true);
                ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }

        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Despite its name, this variable holds a transaction. replace removes any fragment
        // already in the container, so a recreated activity also ends up with a fresh fragment.
        final FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.interestingArticleFrag, new FragmentInterestingArticle());
                fragmentManager.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        fragmentManager.commit();
    }

    /**
     * Works only after onCreate has bound textArticleTitle; before that the field is null.
     */
    public void setArticleTitle(String title) {
        textArticleTitle.setText(title);
    }
}
