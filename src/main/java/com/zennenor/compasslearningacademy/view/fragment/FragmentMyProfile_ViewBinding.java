package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

public class FragmentMyProfile_ViewBinding implements Unbinder {

    private FragmentMyProfile target;

    public FragmentMyProfile_ViewBinding(FragmentMyProfile target, View source) {
        this.target = target;

        target.cardAccountInformation = c_2.c(source, R.ViewIds.cardAccountInformation, "field 'cardAccountInformation'", CardView.class);
        target.cardChangePassword = c_2.c(source, R.ViewIds.cardChangePassword, "field 'cardChangePassword'", CardView.class);
        target.cardJobResponsibilities = c_2.c(source, R.ViewIds.cardJobResponsibilities, "field 'cardJobResponsibilities'", CardView.class);
        target.cardJobGuide = c_2.c(source, R.ViewIds.cardJobGuide, "field 'cardJobGuide'", CardView.class);
        target.cardKeyResultArea = c_2.c(source, R.ViewIds.cardKeyResultArea, "field 'cardKeyResultArea'", CardView.class);
        target.cardrewardpoints = c_2.c(source, R.ViewIds.rewardpoints, "field 'cardrewardpoints'", CardView.class);
        target.mQRCodeIcon = c_2.c(source, R.ViewIds.qrCodeIcon, "field 'mQRCodeIcon'", RelativeLayout.class);
    }

        
}
