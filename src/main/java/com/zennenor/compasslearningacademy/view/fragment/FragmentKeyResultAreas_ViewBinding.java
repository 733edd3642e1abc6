package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

/**
 * Fills the fragment's four view fields from the inflated root, one lookup per resource id. Each
 * lookup passes the name of the field it fills.
 */
public class FragmentKeyResultAreas_ViewBinding implements Unbinder {
  private FragmentKeyResultAreas target;

  public FragmentKeyResultAreas_ViewBinding(FragmentKeyResultAreas target, View source) {
    this.target = target;

    target.mRecyclerKeyResult = (RecyclerView) c_2.c(source, R.id.recyclerKeyResult, "field 'mRecyclerKeyResult'", RecyclerView.class);
    target.mProgressBar = (ProgressBar) c_2.c(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoKeyResult = (AppCompatTextView) c_2.c(source, R.id.noKeyResult, "field 'mNoKeyResult'", AppCompatTextView.class);
    target.mNoInternet = (AppCompatTextView) c_2.c(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }
}
