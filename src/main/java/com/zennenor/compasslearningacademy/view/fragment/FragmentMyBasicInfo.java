/*
 * Fills the basic account screen from the profile supplied by the hosting ActivityMyProfile.
 * onCreateView binds the views and fetches the profile, then populateViews sets the role, user id
 * and the decrypted mobile number and email, and gives the language spinner its single English
 * choice.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import app.util.AesCipher;

import java.util.ArrayList;

public class FragmentMyBasicInfo extends Fragment {
    View rootView;
    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;
    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;
    @BindView(R.id.emailId)
    AppCompatTextView mEmailId;
    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;
    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;
    private ModelProfile profile;

    /**
     * All four text fields share one try: if decrypting the mobile number throws, the user id and
     * email lines after it are never set. The spinner is filled outside the try, so it is set even
     * then.
     */
    private void populateViews() {
        try {
            mUserRole.setText(String.valueOf(profile.getUserRole()));
            mMobileNumber.setText(AesCipher.decrypt(String.valueOf(profile.getMobileNumber())));
            mEmployeeCode.setText(String.valueOf(profile.getUserId()));
            mEmailId.setText(AesCipher.decrypt(String.valueOf(profile.getEmailId())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner always offers exactly one choice.
        ArrayList deviceLanguage = new ArrayList();
        deviceLanguage.add("English");
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, deviceLanguage);
        mSpinnerLanguage.setAdapter(languageAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_basic_info, container, false);
        ButterKnife.bind(this, rootView);
        // The profile must be fetched before populateViews, which reads it.
        profile = ((ActivityMyProfile) getActivity()).getUserProfile();
        populateViews();
        return rootView;

    }
}
