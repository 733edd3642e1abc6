/*
 * Shows a menu of six tappable tiles, three of which open another activity (GamificationActivity,
 * OpinionPollListActivity, MediaLibraryListActivity) while the other three only show a short
 * toast. onCreateView inflates the layout and lets ButterKnife fill the tile fields, and
 * onActivityCreated then attaches the click listeners. The fragment lifecycle runs onCreateView
 * before onActivityCreated, so the fields are already bound when the listeners are set.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.view.GamificationActivity;
import com.zennenor.compasslearningacademy.view.MediaLibraryListActivity;
import com.zennenor.compasslearningacademy.view.OpinionPollListActivity;

public class FragmentAlternativeLearning extends Fragment {

    /**
     * Holds the inflated layout so onCreateView can bind into it and return it.
     */
    View rootView;

    /**
     * This field and the five tiles below stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.layoutGamification)
    RelativeLayout layoutGamification;

    @BindView(R.id.layoutVideo)
    RelativeLayout layoutVideo;

    @BindView(R.id.layoutRadio)
    RelativeLayout layoutRadio;

    @BindView(R.id.layoutWebinar)
    RelativeLayout layoutWebinar;

    @BindView(R.id.layoutOpinionPoll)
    RelativeLayout layoutOpinionPoll;


    @BindView(R.id.layoutMediaLibrary)
    RelativeLayout layoutMediaLibrary;

    public FragmentAlternativeLearning() {
        // Required empty public constructor
    }

    /**
     * Needs every tile field bound already, or the first setOnClickListener throws a
     * NullPointerException; it is called once each time onActivityCreated runs.
     */
    private void setupClickListeners() {

        layoutGamification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity serves as the Intent context, and no extras are sent to the
                // started screen.
                Intent intent = new Intent(getActivity(), GamificationActivity.class);
                startActivity(intent);
            }
        });

        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This tile only shows a toast and does not navigate; the radio and webinar tiles
                // behave the same way.
                Toast.makeText(getActivity(), R.string.i_am_video, Toast.LENGTH_SHORT).show();
            }
        });

        layoutRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getActivity(), R.string.i_am_radio, Toast.LENGTH_SHORT).show();
            }
        });

        layoutWebinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), R.string.i_am_webinar, Toast.LENGTH_SHORT).show();
            }
        });

        layoutOpinionPoll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OpinionPollListActivity.class);
                startActivity(intent);
            }
        });

        layoutMediaLibrary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MediaLibraryListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Placed here rather than in onCreate because the views exist only after onCreateView.
        setupClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_alternative_learning_path, container, false);

        // Fills the six annotated tile fields from rootView.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
