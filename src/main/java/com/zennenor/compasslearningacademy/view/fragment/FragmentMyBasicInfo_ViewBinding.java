package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

public class FragmentMyBasicInfo_ViewBinding implements Unbinder {

    private FragmentMyBasicInfo target;

    public FragmentMyBasicInfo_ViewBinding(FragmentMyBasicInfo target, View source) {
        this.target = target;

        target.mMobileNumber = c_2.c(source, R.ViewIds.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
        target.mEmployeeCode = c_2.c(source, R.ViewIds.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
        target.mEmailId = c_2.c(source, R.ViewIds.emailId, "field 'mEmailId'", AppCompatTextView.class);
        target.mUserRole = c_2.c(source, R.ViewIds.userRole, "field 'mUserRole'", AppCompatTextView.class);
        target.mSpinnerLanguage = c_2.c(source, R.ViewIds.spinnerLanguage, "field 'mSpinnerLanguage'", AppCompatSpinner.class);
    }

        
}
