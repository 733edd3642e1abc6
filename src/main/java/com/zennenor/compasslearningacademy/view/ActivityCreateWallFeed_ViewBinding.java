/*
 * Connects the activity's seven view fields to views in a layout. The constructor looks up each id
 * under the source view and needs it to exist with the expected type; unbind later sets the same
 * fields back to null. The binding keeps its target only until the first unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityCreateWallFeed_ViewBinding implements Unbinder {
    private ActivityCreateWallFeed target;

    /**
     * Utils.findRequiredViewAsType throws if an id is missing or has another view type, and the
     * field description string names the field in that error.
     */
    public ActivityCreateWallFeed_ViewBinding(ActivityCreateWallFeed target, View source) {
        this.target = target;
        target.editFeedCaption = Utils.findRequiredViewAsType(source, R.id.write_wall_post, "field 'editFeedCaption'", AppCompatEditText.class);
        target.buttonAddPhotos = Utils.findRequiredViewAsType(source, R.id.btn_add_photos, "field 'buttonAddPhotos'", AppCompatButton.class);
        target.buttonAddVideos = Utils.findRequiredViewAsType(source, R.id.btn_add_videos, "field 'buttonAddVideos'", AppCompatButton.class);
        target.buttonAddDocs = Utils.findRequiredViewAsType(source, R.id.btn_add_docs, "field 'buttonAddDocs'", AppCompatButton.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'horizontalRecyclerView'", RecyclerView.class);
        target.buttonPostFeed = Utils.findRequiredViewAsType(source, R.id.action_post_feed, "field 'buttonPostFeed'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        ActivityCreateWallFeed target = this.target;
        // The target is cleared before the fields are, so a second unbind fails at once with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editFeedCaption = null;
        target.buttonAddPhotos = null;
        target.buttonAddVideos = null;
        target.buttonAddDocs = null;
        target.toolbar = null;
        target.horizontalRecyclerView = null;
        target.buttonPostFeed = null;
    }
}
