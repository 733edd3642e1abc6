/*
 * Binds FragmentMyBasicInfo's five views in its constructor by looking up each id in the inflated
 * source view; unbind then nulls them on the fragment and can run only once.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentMyBasicInfo_ViewBinding implements Unbinder {

    private FragmentMyBasicInfo target;

    public FragmentMyBasicInfo_ViewBinding(FragmentMyBasicInfo target, View source) {
        this.target = target;

        // Each lookup is required and type-checked: a missing id or a view of another class stops
        // binding with an error quoting the field description.
        target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
        target.mEmployeeCode = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
        target.mEmailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'mEmailId'", AppCompatTextView.class);
        target.mUserRole = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);
        target.mSpinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'mSpinnerLanguage'", AppCompatSpinner.class);
    }

        

    @Override
    public void unbind() {
        FragmentMyBasicInfo target = this.target;
        // Calling unbind twice throws, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the views.
        target.mMobileNumber = null;
        target.mEmployeeCode = null;
        target.mEmailId = null;
        target.mUserRole = null;
        target.mSpinnerLanguage = null;
    }
}
