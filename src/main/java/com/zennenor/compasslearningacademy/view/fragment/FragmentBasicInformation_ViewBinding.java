/*
 * Connects FragmentBasicInformation's nine annotated view fields to views in an inflated layout,
 * and later clears them. The constructor looks up each ID in the source view with
 * Utils.findRequiredViewAsType, which fails when the ID is absent, and stores the result straight
 * into the fragment's package-visible fields. unbind nulls the same nine fields and may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentBasicInformation_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind clears it to mark them released.
     */
    private FragmentBasicInformation target;

    public FragmentBasicInformation_ViewBinding(FragmentBasicInformation target, View source) {
        this.target = target;

        // Each lookup passes a message naming the field, so a failure points at the field whose
        // view was not found.
        target.mUserID = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mUserID'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mCardUserID = Utils.findRequiredViewAsType(source, R.id.cardUserID, "field 'mCardUserID'", CardView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
        target.mCardUserName = Utils.findRequiredViewAsType(source, R.id.cardUserName, "field 'mCardUserName'", CardView.class);
        target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
        target.mCardEmail = Utils.findRequiredViewAsType(source, R.id.cardEmail, "field 'mCardEmail'", CardView.class);
        target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatTextView.class);
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'mCardNumber'", CardView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared before the fragment's views are nulled
        // through the local.
        FragmentBasicInformation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserID = null;
        target.mProgressBar = null;
        target.mCardUserID = null;
        target.mUserName = null;
        target.mCardUserName = null;
        target.mUserEmail = null;
        target.mCardEmail = null;
        target.mMobileNumber = null;
        target.mCardNumber = null;
    }
}
