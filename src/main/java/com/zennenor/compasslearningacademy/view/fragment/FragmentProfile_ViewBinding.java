/*
 * Connects FragmentProfile's text and scroll-view fields to the views of an inflated layout and
 * clears them again. The constructor looks up eleven ids in source, each optionally, and assigns
 * the cast view to the matching field. unbind nulls the same eleven fields and the target link,
 * and it throws IllegalStateException when called a second time.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentProfile_ViewBinding implements Unbinder {
    private FragmentProfile target;

    public FragmentProfile_ViewBinding(FragmentProfile target, View source) {
        this.target = target;
        // Here the mobileNumber id is read as an AppCompatTextView, unlike FragmentProfileOld's
        // binding, so a view of another type under that id raises an error.
        target.mMobileNumber = Utils.findOptionalViewAsType(source, R.id.mobileNumber, "field " +
                "'mMobileNumber'", AppCompatTextView.class);
        // As in the older binding, the userID view is stored in the field named mEmployeeCode.
        target.mEmployeeCode = Utils.findOptionalViewAsType(source, R.id.userID, "field " +
                "'mEmployeeCode'", AppCompatTextView.class);
        target.mEmailId = Utils.findOptionalViewAsType(source, R.id.emailId, "field 'mEmailId'",
                AppCompatTextView.class);
        target.mUserRole = Utils.findOptionalViewAsType(source, R.id.userRole, "field 'mUserRole'",
                AppCompatTextView.class);
        target.rewardPointsText = Utils.findOptionalViewAsType(source, R.id.rewardpoints, "field " +
                "'rewardPointsText'", AppCompatTextView.class);
        target.lastLoginText = Utils.findOptionalViewAsType(source, R.id.lastLoginText, "field " +
                "'lastLoginText'", AppCompatTextView.class);
        target.businessCountry = Utils.findOptionalViewAsType(source, R.id.businessCountry, "field " +
                "'businessCountry'", AppCompatTextView.class);
        target.supervisorEmail = Utils.findOptionalViewAsType(source, R.id.supervisorEmail, "field " +
                "'supervisorEmail'", AppCompatTextView.class);
        target.layoutBasic = Utils.findOptionalViewAsType(source, R.id.layoutBasic, "field 'layoutBasic'"
                , ScrollView.class);
        target.showBasicInfo = Utils.findOptionalViewAsType(source, R.id.showBasicInfo, "field " +
                "'showBasicInfo'", AppCompatTextView.class);
        target.showAdditionalInfo = Utils.findOptionalViewAsType(source, R.id.showAdditionalInfo,
                "field 'showAdditionalInfo'", AppCompatTextView.class);

    }

    /**
     * The fields cleared here match the constructor's assignments one for one, so every view
     * reference taken there is released.
     */
    public void unbind() {
        FragmentProfile target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMobileNumber = null;
        target.mEmployeeCode = null;
        target.mEmailId = null;
        target.mUserRole = null;
        target.rewardPointsText = null;
        target.lastLoginText = null;
        target.businessCountry = null;
        target.supervisorEmail = null;
        target.layoutBasic = null;
        target.showBasicInfo = null;
        target.showAdditionalInfo = null;


    }
}
