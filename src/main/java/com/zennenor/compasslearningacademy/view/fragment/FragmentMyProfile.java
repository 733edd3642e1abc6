/*
 * Shows the profile menu, where each card opens a subscreen by replacing the fragment in the
 * profileFragment container with a back stack entry. The QR icon opens a full-screen QRCodeDialog
 * for the current profile. onCreateView hides the reward points card, wires the listeners, reads
 * the profile and sets the action bar title; the host activity must be an ActivityMyProfile.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.QRCodeDialog;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import app.util.AesCipher;
import app.util.UserSession;

public class FragmentMyProfile extends Fragment implements View.OnClickListener {
    View rootView;
    @BindView(R.id.cardAccountInformation)
    CardView cardAccountInformation;
    @BindView(R.id.cardChangePassword)
    CardView cardChangePassword;
    @BindView(R.id.cardJobGuide)
    CardView cardJobGuide;
    @BindView(R.id.cardJobResponsibilities)
    CardView cardJobResponsibilities;
    @BindView(R.id.cardKeyResultArea)
    CardView cardKeyResultArea;
    @BindView(R.id.rewardpoints)
    CardView cardrewardpoints;
    @BindView(R.id.qrCodeIcon)
    RelativeLayout mQRCodeIcon;
    private ModelProfile profile;
    /**
     * Stays empty if decrypting the session's user role throws.
     */
    private String userRoleText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_new, container, false);
        ButterKnife.bind(this, rootView);
        try {
            userRoleText = AesCipher.decrypt(UserSession.userDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hidden but still given a listener below, so it opens its screen if it is ever made
        // visible.
        cardrewardpoints.setVisibility(View.GONE);
        cardAccountInformation.setOnClickListener(this);
        cardChangePassword.setOnClickListener(this);
        cardJobResponsibilities.setOnClickListener(this);
        cardJobGuide.setOnClickListener(this);
        cardKeyResultArea.setOnClickListener(this);
        cardrewardpoints.setOnClickListener(this);
        profile = ((ActivityMyProfile) getActivity()).getUserProfile();
        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.profile));
        // The dialog reads the profile from the activity at click time, not from the profile
        // field.
        mQRCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new QRCodeDialog(getActivity(), ((ActivityMyProfile) getActivity()).getUserProfile());
                // The size is set on the dialog's window before show; the transparent background
                // lets only the dialog's content appear over the screen.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        return rootView;
    }

    /**
     * Maps the clicked card's id to a new fragment and back stack name; any other id falls to the
     * default and opens a fresh FragmentMyProfile named "PROFILE". Each click creates a new
     * instance.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        String tag = "";
        switch (v.getId()) {
            case R.id.cardAccountInformation:
                fragment = new FragmentProfile();
                tag = "PROFILE_ACCOUNT_INFO";
                break;
            case R.id.cardChangePassword:
                fragment = new FragmentChangePassword();
                tag = "PROFILE_CHANGE_PASS";
                break;
            case R.id.cardJobGuide:
                fragment = new FragmentJobAid();
                tag = "PROFILE_JOB_AID";
                break;
            case R.id.cardJobResponsibilities:
                fragment = new FragmentJobResponsibilities();
                tag = "PROFILE_JOB_RESPONSIBILITIES";
                break;
            case R.id.cardKeyResultArea:
                fragment = new FragmentKeyResultAreas();
                tag = "PROFILE_KEY_RESULT";
                break;
            case R.id.rewardpoints:
                fragment = new FragmentRewardPoints();
                tag = "REWARD_POINTS";
                break;
            default:
                fragment = new FragmentMyProfile();
                tag = "PROFILE";
                break;
        }
        // The tag names the back stack entry, so pressing back undoes the replace and restores the
        // earlier screen.
        transaction.addToBackStack(tag);
        // animations only apply to operations added after they are set
        transaction.setCustomAnimations(R.anim.tran_right_in, R.anim.tran_right_out);
        // Replace removes whatever fragment currently sits in the profileFragment container.
        transaction.replace(R.id.profileFragment, fragment);
        // Commit schedules the transaction to run later on the main thread rather than at once.
        transaction.commit();
    }
}
