package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

public class FragmentMyAdditionalInfo_ViewBinding implements Unbinder {

    private FragmentMyAdditionalInfo target;

    public FragmentMyAdditionalInfo_ViewBinding(FragmentMyAdditionalInfo target, View source) {
        this.target = target;

        target.mRecyclerProfileField = c_2.c(source, R.ViewIds.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
        target.mSpinnerCurrency = c_2.c(source, R.ViewIds.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
        target.mSpinnerTimeZone = c_2.c(source, R.ViewIds.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
    }

        
}
