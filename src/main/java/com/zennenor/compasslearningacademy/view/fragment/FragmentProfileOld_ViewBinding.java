/*
 * Connects FragmentProfileOld's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up seventeen ids in source and stores each view, cast to the field's
 * type, in the matching field. unbind drops the link to the fragment and nulls those same fields.
 * It can run once per instance: afterwards target is null, and a second call throws
 * IllegalStateException.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class FragmentProfileOld_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which also marks this instance as
     * used.
     */
    private FragmentProfileOld target;

    /**
     * Each lookup is optional, so an id missing from source leaves its field null instead of
     * failing. A view of the wrong type raises an error that names the field given in the quoted
     * description.
     */
    public FragmentProfileOld_ViewBinding(FragmentProfileOld target, View source) {
        this.target = target;
        target.mProfileImage = Utils.findOptionalViewAsType(source, R.id.profileImage,
                "field 'mProfileImage'", CircleImageView.class);
        target.mUserName = Utils.findOptionalViewAsType(source, R.id.userName, "field 'mUserName'",
                AppCompatTextView.class);
        target.mMobileNumber = Utils.findOptionalViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'",
                AppCompatEditText.class);
        // The userID view is stored in mEmployeeCode, which showProfile fills with the profile's
        // user ID.
        target.mEmployeeCode = Utils.findOptionalViewAsType(source, R.id.userID, "field 'mEmployeeCode'",
                AppCompatTextView.class);
        target.mUserRole = Utils.findOptionalViewAsType(source, R.id.userRole, "field 'mUserRole'",
                AppCompatTextView.class);
        target.mLayoutAdditional = Utils.findOptionalViewAsType(source, R.id.layoutAdditional, "field " +
                "'mLayoutAdditional'", ScrollView.class);
        target.mLayoutBasic = Utils.findOptionalViewAsType(source, R.id.layoutBasic, "field 'mLayoutBasic'",
                ScrollView.class);
        target.mBasicInfoLayout = Utils.findOptionalViewAsType(source, R.id.basicInfoLayout, "field " +
                "'mBasicInfoLayout'", RelativeLayout.class);
        target.mAdditionalInfoLayout = Utils.findOptionalViewAsType(source, R.id.additionalInfoLayout,
                "field 'mAdditionalInfoLayout'", RelativeLayout.class);
        target.mRecyclerProfileField = Utils.findOptionalViewAsType(source, R.id.recyclerProfileField,
                "field 'mRecyclerProfileField'", RecyclerView.class);
        target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'",
                ProgressBar.class);
        target.mNoInternet = Utils.findOptionalViewAsType(source, R.id.noInternet, "field 'mNoInternet'",
                AppCompatTextView.class);
        target.mNoData = Utils.findOptionalViewAsType(source, R.id.noData, "field 'mNoData'",
                AppCompatTextView.class);
        target.mSpinnerCurrency = Utils.findOptionalViewAsType(source, R.id.spinnerCurrency,
                "field 'mSpinnerCurrency'", AppCompatSpinner.class);
        target.mSpinnerTimeZone = Utils.findOptionalViewAsType(source, R.id.spinnerTimeZone,
                "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
        target.mSpinnerLanguage = Utils.findOptionalViewAsType(source, R.id.spinnerLanguage,
                "field 'mSpinnerLanguage'", AppCompatSpinner.class);
        target.mQRCodeIcon = Utils.findOptionalViewAsType(source, R.id.qrCodeIcon, "field 'mQRCodeIcon'",
                RelativeLayout.class);
    }

    /**
     * Copies target to a local first so the instance is marked cleared before the fields are
     * nulled. Afterwards the fragment holds no references to the old views.
     */
    public void unbind() {
        FragmentProfileOld target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mProfileImage = null;
        target.mUserName = null;
        target.mMobileNumber = null;
        target.mEmployeeCode = null;
        target.mUserRole = null;
        target.mLayoutAdditional = null;
        target.mLayoutBasic = null;
        target.mBasicInfoLayout = null;
        target.mAdditionalInfoLayout = null;
        target.mRecyclerProfileField = null;
        target.mProgressBar = null;
        target.mNoInternet = null;
        target.mNoData = null;
        target.mSpinnerCurrency = null;
        target.mSpinnerTimeZone = null;
        target.mSpinnerLanguage = null;
        target.mQRCodeIcon = null;
    }
}
