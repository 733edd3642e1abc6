/*
 * Assigns the fragment's two spinners, progress bar and profile-field recycler from the inflated
 * view, and throws if any id is missing or has another type. unbind nulls those four fields so the
 * fragment drops its view references. A second unbind throws IllegalStateException.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentAdditionInformation_ViewBinding implements Unbinder {
  private FragmentAdditionInformation target;

  public FragmentAdditionInformation_ViewBinding(FragmentAdditionInformation target, View source) {
    this.target = target;

    target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
    // The recycler bound here is the one populateProfileFields fills with its two-column grid.
    target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentAdditionInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerCurrency = null;
    target.mProgressBar = null;
    target.mSpinnerTimeZone = null;
    target.mRecyclerProfileField = null;
  }
}
