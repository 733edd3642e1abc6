/*
 * Sets up the explore screen: it optionally secures the window, turns the toolbar into an action
 * bar with a white back arrow, builds an authorization header and Retrofit service from the
 * session, and, when online, places an ExploreFragment in the container. The sub-category panel is
 * closed by its close button, which also resets the toolbar title. A back press closes the whole
 * screen.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.service.APIInterface;

import explore.ExploreFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityCategorization extends ActivityBase {
    @BindView(R.id.recyclerCategories)
    RecyclerView recyclerCategorization;

    @BindView(R.id.progressBarcategories)
    ProgressBar progressCategory;

    @BindView(R.id.toolbarCategories)
    Toolbar toolbar;

    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;

    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryName;

    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;

    @BindView(R.id.btnClose)
    AppCompatImageView buttonCloseSubCategory;

    @BindView(R.id.progressSubcategory)
    ProgressBar progressBarcategories;

    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbar_title;

    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;

    private List categoryList = new ArrayList();

    private String authHeader = "";
    APIInterface apiService;

    /**
     * Resets the toolbar title to the explore string, then hides both the sub-category list and
     * the layout that holds it, so that neither stays on screen.
     */
    private void hideSubCategory() {
        toolbar_title.setText(getResources().getString(R.string.explore));
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);
    }

    /**
     * Each call replaces whatever is currently in R.id.container with a new ExploreFragment and
     * records the replacement on the back stack without a name.
     */
    private void showCategoryFragment() {
        Fragment categoryFragment = new ExploreFragment();

        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.container, categoryFragment);
        fm.addToBackStack(null);
        fm.commit();
    }

    /**
     * finish() runs before super, so a back press closes the activity even while the back stack
     * still holds the fragment transaction.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorization);
        ButterKnife.bind(this);

        // With AppConfig.screenCaptureBlocked set, FLAG_SECURE keeps this window out of screenshots and
        // non-secure displays.
        if(AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        // getSupportActionBar() can return null. Any exception thrown while configuring it is
        // logged, and setup goes on without the back arrow.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // The header has the form "<token_type> <access_token>", for example "Bearer abc". If the
        // session holds no login response, the exception is printed, authHeader stays "" and
        // apiService stays null.
        try {
            authHeader = (UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token());
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline, the fragment is never added, so the container stays empty and no message
        // is shown.
        if (NetworkUtils.isOnline(ActivityCategorization.this)) {
            try {
                showCategoryFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener is attached whether or not the device is online, so the sub-category panel
        // can always be closed.
        buttonCloseSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSubCategory();
            }
        });
    }
}
