package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

/**
 * Fills the fragment's view fields from the inflated view by id; the quoted text names the field
 * each view belongs to.
 */
public class FragmentJobAid_ViewBinding implements Unbinder {
  private FragmentJobAid target;

  public FragmentJobAid_ViewBinding(FragmentJobAid target, View source) {
    this.target = target;

    target.mRecyclerJobAid = c_2.c(source, R.id.recyclerJobAid, "field 'mRecyclerJobAid'", RecyclerView.class);
    target.mProgressBar = c_2.c(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoJobAid = c_2.c(source, R.id.noJobAid, "field 'mNoJobAid'", AppCompatTextView.class);
    target.mNoInternet = c_2.c(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }


}
