/*
 * Shows the profile of the user held by the hosting TeamUserActivity. onCreateView binds the
 * layout's views, takes that activity's mUser as the profile, then fills the cards. Email and
 * mobile number pass through AesCipher.decrypt before display. A null or empty value leaves its
 * text untouched and turns its card gray instead of white. The role shown comes from the
 * fragment's arguments under the key "UserRole".
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.view.TeamUserActivity;

import app.util.AesCipher;
import app.util.AppLogger;

public class FragmentBasicInformation extends Fragment {

    View rootView;
    /**
     * Set in onCreateView from the host activity before populateViews reads it.
     */
    private ModelProfile profile;
    /**
     * Keeps "" when reading the arguments throws, so the ID view then shows an empty string.
     */
    private String userRole = "";

    /**
     * This view receives userRole, not an ID.
     */
    @BindView(R.id.userID)
    AppCompatTextView mUserID;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.cardUserID)
    CardView mCardUserID;
    @BindView(R.id.userName)
    AppCompatTextView mUserName;
    @BindView(R.id.cardUserName)
    CardView mCardUserName;
    @BindView(R.id.userEmail)
    AppCompatTextView mUserEmail;
    @BindView(R.id.cardEmail)
    CardView mCardEmail;
    @BindView(R.id.mobileNumber)
    AppCompatTextView mMobileNumber;
    @BindView(R.id.cardNumber)
    CardView mCardNumber;

    /**
     * The try block stops at its first exception, such as a failed decrypt, which is only logged.
     * The user name, the role and the hiding of the progress bar below run either way.
     */
    private void populateViews() {
        try {

            userRole = getArguments().getString("UserRole");

            // Null and length 0 both count as missing and give a gray card. The card turns white
            // before decrypting, so a throwing decrypt leaves a white card with its text unset.
            if (profile.getEmailId() != null) {
                if (profile.getEmailId().length() != 0) {
                    mCardEmail.setCardBackgroundColor(Color.WHITE);

                    mUserEmail.setText(AesCipher.decrypt(profile.getEmailId()));
                } else {
                    mCardEmail.setCardBackgroundColor(Color.GRAY);
                }
            } else {
                mCardEmail.setCardBackgroundColor(Color.GRAY);
            }

            if (profile.getMobileNumber() != null) {
                if (profile.getMobileNumber().length() != 0) {
                    mCardNumber.setCardBackgroundColor(Color.WHITE);

                    mMobileNumber.setText(AesCipher.decrypt(profile.getMobileNumber()));
                } else {
                    mCardNumber.setCardBackgroundColor(Color.GRAY);
                }
            } else {
                mCardNumber.setCardBackgroundColor(Color.GRAY);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        mUserName.setText(profile.getUserName());

        mUserID.setText(userRole);

        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_basic_info, container, false);
        // Binding fills the annotated fields that populateViews writes to, so it has to come
        // first.
        ButterKnife.bind(this, rootView);
        // The cast ties this fragment to TeamUserActivity as host, and profile has to be set
        // before populateViews dereferences it.
        profile = ((TeamUserActivity) getActivity()).mUser;
        populateViews();
        return rootView;
    }
}
