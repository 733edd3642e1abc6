package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

/**
 * Assigns each view field of FragmentBasicInformation from source, by id and expected class, with
 * the field name passed as text.
 */
public class FragmentBasicInformation_ViewBinding implements Unbinder {
    private FragmentBasicInformation target;

    /**
     * Runs from ButterKnife.bind in onCreateView, so every field is assigned before populateViews
     * uses it.
     */
    public FragmentBasicInformation_ViewBinding(FragmentBasicInformation target, View source) {
        this.target = target;

        target.mUserID = c_2.c(source, R.ViewIds.userID, "field 'mUserID'", AppCompatTextView.class);
        target.mProgressBar = c_2.c(source, R.ViewIds.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mCardUserID = c_2.c(source, R.ViewIds.cardUserID, "field 'mCardUserID'", CardView.class);
        target.mUserName = c_2.c(source, R.ViewIds.userName, "field 'mUserName'", AppCompatTextView.class);
        target.mCardUserName = c_2.c(source, R.ViewIds.cardUserName, "field 'mCardUserName'", CardView.class);
        target.mUserEmail = c_2.c(source, R.ViewIds.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
        target.mCardEmail = c_2.c(source, R.ViewIds.cardEmail, "field 'mCardEmail'", CardView.class);
        target.mMobileNumber = c_2.c(source, R.ViewIds.mobileNumber, "field 'mMobileNumber'", AppCompatTextView.class);
        target.mCardNumber = c_2.c(source, R.ViewIds.cardNumber, "field 'mCardNumber'", CardView.class);
    }
}
