/*
 * Copies four views from the responsibilities layout into a FragmentJobResponsibilities' fields
 * and clears them again on unbind. Each lookup throws if its id is absent or the view has the
 * wrong type, so the layout must provide all four before the fragment touches them.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentJobResponsibilities_ViewBinding implements Unbinder {
  private FragmentJobResponsibilities target;

  public FragmentJobResponsibilities_ViewBinding(FragmentJobResponsibilities target, View source) {
    this.target = target;

    target.mRecyclerJobResponsibility = Utils.findRequiredViewAsType(source, R.id.recyclerJobResponsibility, "field 'mRecyclerJobResponsibility'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoJobResponsibility = Utils.findRequiredViewAsType(source, R.id.noJobResponsibility, "field 'mNoJobResponsibility'", AppCompatTextView.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentJobResponsibilities target = this.target;
    // unbind works only once: a second call finds target already null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerJobResponsibility = null;
    target.mProgressBar = null;
    target.mNoJobResponsibility = null;
    target.mNoInternet = null;
  }
}
