/*
 * Fills the four @BindView fields of MediaLibraryListActivity from its inflated layout, and unbind
 * later sets them back to null. ButterKnife.bind(this) in onCreate creates this binding, so the
 * views exist only after setContentView.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class MediaLibraryListActivity_ViewBinding implements Unbinder {
  private MediaLibraryListActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view is of another type; the quoted
   * string names the field in that error.
   */
  public MediaLibraryListActivity_ViewBinding(MediaLibraryListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoMedia = Utils.findRequiredViewAsType(source, R.id.noMedia, "field 'mNoMedia'", AppCompatTextView.class);
    target.mRecyclerMediaList = Utils.findRequiredViewAsType(source, R.id.recyclerMediaList, "field 'mRecyclerMediaList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaLibraryListActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object is kept.
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoMedia = null;
    target.mRecyclerMediaList = null;
  }
}
