/*
 * Links the library screen's views to their fields when constructed and clears them on unbind.
 * Each lookup fails with an exception if the layout lacks the id or the view has another type.
 * This keeps the seven fields in the activity in step with its layout ids.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.appbar.AppBarLayout;

public class CentralLibraryActivity_ViewBinding implements Unbinder {
  private CentralLibraryActivity target;

  /**
   * Binds immediately on construction, so source must be the inflated layout holding every listed
   * id.
   */
  public CentralLibraryActivity_ViewBinding(CentralLibraryActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoCentralLibrary = Utils.findRequiredViewAsType(source, R.id.noCentralLibrary, "field 'mNoCentralLibrary'", AppCompatTextView.class);
    target.mRecycleCentralLibrary = Utils.findRequiredViewAsType(source, R.id.recycleCentralLibrary, "field 'mRecycleCentralLibrary'", RecyclerView.class);
    target.spinnerLibraryBookNames = Utils.findRequiredViewAsType(source, R.id.spinnerSelectLibraryBook, "field 'spinnerLibraryBookNames'", AppCompatSpinner.class);
    target.mEditSearchBook = Utils.findRequiredViewAsType(source, R.id.searchCentralBook, "field 'mEditSearchBook'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    CentralLibraryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.appBar = null;
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoCentralLibrary = null;
    target.mRecycleCentralLibrary = null;
    target.spinnerLibraryBookNames = null;
    target.mEditSearchBook = null;
  }
}
