/*
 * Binds the recyclerViewImages field of ActivityWallFeedImages to its layout id when
 * ButterKnife.bind runs, and clears it on unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class ActivityWallFeedImages_ViewBinding implements Unbinder {
  private ActivityWallFeedImages target;

  public ActivityWallFeedImages_ViewBinding(ActivityWallFeedImages target, View source) {
    this.target = target;

    // Binding throws if the id is missing or the view is not a RecyclerView.
    target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recycler_feed_images_list, "field 'recyclerViewImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityWallFeedImages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewImages = null;
  }
}
