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
 * each view belongs to, so keep it in step with the field name.
 */
public class FragmentJobResponsibilities_ViewBinding implements Unbinder {
  private FragmentJobResponsibilities target;

  public FragmentJobResponsibilities_ViewBinding(FragmentJobResponsibilities target, View source) {
    this.target = target;

    target.mRecyclerJobResponsibility = c_2.c(source, R.id.recyclerJobResponsibility, "field 'mRecyclerJobResponsibility'", RecyclerView.class);
    target.mProgressBar = c_2.c(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoJobResponsibility = c_2.c(source, R.id.noJobResponsibility, "field 'mNoJobResponsibility'", AppCompatTextView.class);
    target.mNoInternet = c_2.c(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }


}
