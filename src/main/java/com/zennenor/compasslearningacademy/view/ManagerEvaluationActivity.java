/*
 * Shows a screen whose only bound view is a toolbar with a back arrow. onCreate inflates the
 * layout, binds the toolbar field, optionally blocks screenshots and wires the arrow so that it
 * closes the activity.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;

import app.util.AppConfig;
import app.util.AppLogger;

public class ManagerEvaluationActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_evaluation);
        // Binding must follow setContentView, because the toolbar is looked up in the content view
        // that was just set.
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked) {//disables capturing screen shot
            getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null. The resulting exception is logged rather than
        // aborting onCreate, and the toolbar click listener below is still installed.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        // Pressing the navigation arrow ends the activity with finish, independent of the action
        // bar's up setting.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
