/*
 * Screen that shows one fragment at a time in its content frame through the platform android.app
 * fragment manager, starting with ProfabFragment. The toolbar back icon calls navigateBack, which
 * closes the activity from ProfabFragment and returns to a fresh ProfabFragment from the details
 * or comparison fragments. The system back key is instead forwarded to whatever BackPressListener
 * a fragment has registered, and fragments can change the toolbar title through setTitleText.
 */
package com.zennenor.compasslearningacademy.profab;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zennenor.compasslearningacademy.R;

import app.util.AppConfig;
import app.downloads.ProductDetailsFragment;

public class ActivityProfab extends AppCompatActivity {
    //region global declaration
    Toolbar toolbar;
    AppCompatTextView titleView;
    AppCompatImageView backButton;
    //endregion

    //region life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab);

        // When AppConfig.screenCaptureBlocked is set, FLAG_SECURE keeps this window out of screenshots and
        // non-secure displays.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar = findViewById(R.id.toolbarProfab);
        titleView = findViewById(R.id.textProfabTitle);
        backButton = findViewById(R.id.imgProfabBack);

        // Committing here, after setContentView, means the target frame is already in the layout.
        showInitialFragment();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack(ActivityProfab.this);
            }
        });

    }

    //endregion

    //region function
    private void showInitialFragment() {
        // Replaces whatever the frame holds, so on a recreated activity the restored fragment is
        // swapped for a new ProfabFragment; nothing is added to the back stack.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_profab_frame, new ProfabFragment());
        fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
        fragmentTransaction.commit();
    }

    /**
     * Back navigation is decided by the fragment currently in the frame rather than by a back
     * stack; any fragment type not checked below leaves the screen unchanged.
     */
    public void navigateBack(Context context) {

        Fragment fragment = getFragmentManager().findFragmentById(R.id.content_profab_frame);
        if (fragment instanceof ProfabFragment) {
            finish();
        } else {
            if (fragment instanceof ProductDetailsFragment) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_profab_frame, new ProfabFragment());
                fragmentTransaction.setCustomAnimations(R.animator.trans_right_in, R.animator.trans_right_out);
                fragmentTransaction.commit();
            } else {
                if (fragment instanceof ProductComparisonFragment) {
                    // The fresh list fragment here receives an empty argument bundle, while the
                    // details path above gives it none.
                    ProfabFragment profabFragment = new ProfabFragment();
                    Bundle bundle = new Bundle();

                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_profab_frame, profabFragment);
                    profabFragment.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(R.animator.trans_right_in, R.animator.trans_right_out);
                    fragmentTransaction.commit();

                }
            }
        }
    }

    /**
     * Fragments implement this to take over the system back key for this activity.
     */
    public interface BackPressListener {
        public void onBack();
    }

    BackPressListener backPressListener;

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onBackPressed() {
        // Called without a null check, so some fragment must have registered a listener before
        // back is pressed; navigateBack runs from the system key only if that listener calls it.
        backPressListener.onBack();
    }
    //endregion

}
