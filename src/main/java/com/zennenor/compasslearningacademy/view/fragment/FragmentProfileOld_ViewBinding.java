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

/**
 * Binds each view field of FragmentProfileOld to its view in the layout passed as source. It also
 * clears those fields again on unbind.
 */
public class FragmentProfileOld_ViewBinding implements Unbinder {
    private FragmentProfileOld target;

    public FragmentProfileOld_ViewBinding(FragmentProfileOld target, View source) {
        this.target = target;
        // The quoted text names the target field and is passed along with the view id for each
        // lookup.
        target.mProfileImage = (CircleImageView) Utils.findOptionalViewAsType(source, R.id.profileImage,
                "field 'mProfileImage'", CircleImageView.class);
        target.mUserName = (AppCompatTextView) Utils.findOptionalViewAsType(source, R.id.userName, "field 'mUserName'",
                AppCompatTextView.class);
        target.mMobileNumber = (AppCompatEditText) Utils.findOptionalViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'",
                AppCompatEditText.class);
        target.mEmployeeCode = (AppCompatTextView) Utils.findOptionalViewAsType(source, R.id.userID, "field 'mEmployeeCode'",
                AppCompatTextView.class);
        target.mUserRole = (AppCompatTextView) Utils.findOptionalViewAsType(source, R.id.userRole, "field 'mUserRole'",
                AppCompatTextView.class);
        target.mLayoutAdditional = (ScrollView) Utils.findOptionalViewAsType(source, R.id.layoutAdditional, "field " +
                "'mLayoutAdditional'", ScrollView.class);
        target.mLayoutBasic = (ScrollView) Utils.findOptionalViewAsType(source, R.id.layoutBasic, "field 'mLayoutBasic'",
                ScrollView.class);
        target.mBasicInfoLayout = (RelativeLayout) Utils.findOptionalViewAsType(source, R.id.basicInfoLayout, "field " +
                "'mBasicInfoLayout'", RelativeLayout.class);
        target.mAdditionalInfoLayout = (RelativeLayout) Utils.findOptionalViewAsType(source, R.id.additionalInfoLayout,
                "field 'mAdditionalInfoLayout'", RelativeLayout.class);
        target.mRecyclerProfileField = (RecyclerView) Utils.findOptionalViewAsType(source, R.id.recyclerProfileField,
                "field 'mRecyclerProfileField'", RecyclerView.class);
        target.mProgressBar = (ProgressBar) Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'",
                ProgressBar.class);
        target.mNoInternet = (AppCompatTextView) Utils.findOptionalViewAsType(source, R.id.noInternet, "field 'mNoInternet'",
                AppCompatTextView.class);
        target.mNoData = (AppCompatTextView) Utils.findOptionalViewAsType(source, R.id.noData, "field 'mNoData'",
                AppCompatTextView.class);
        target.mSpinnerCurrency = (AppCompatSpinner) Utils.findOptionalViewAsType(source, R.id.spinnerCurrency,
                "field 'mSpinnerCurrency'", AppCompatSpinner.class);
        target.mSpinnerTimeZone = (AppCompatSpinner) Utils.findOptionalViewAsType(source, R.id.spinnerTimeZone,
                "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
        target.mSpinnerLanguage = (AppCompatSpinner) Utils.findOptionalViewAsType(source, R.id.spinnerLanguage,
                "field 'mSpinnerLanguage'", AppCompatSpinner.class);
        target.mQRCodeIcon = (RelativeLayout) Utils.findOptionalViewAsType(source, R.id.qrCodeIcon, "field 'mQRCodeIcon'",
                RelativeLayout.class);
    }

    /**
     * Can be called only once: the target is cleared first, and a second call throws
     * IllegalStateException.
     */
    public void unbind() {
        FragmentProfileOld target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each view lets the fragment outlive its layout without holding the old views.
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
