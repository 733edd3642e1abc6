package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

public class ActivityCreateWallFeed_ViewBinding implements Unbinder {
    private ActivityCreateWallFeed target;

    public ActivityCreateWallFeed_ViewBinding(ActivityCreateWallFeed target, View source) {
        this.target = target;
        target.editFeedCaption = (AppCompatEditText) c_2.c(source, R.id.write_wall_post, "field 'editFeedCaption'", AppCompatEditText.class);
        target.buttonAddPhotos = (AppCompatButton) c_2.c(source, R.id.btn_add_photos, "field 'buttonAddPhotos'", AppCompatButton.class);
        target.buttonAddVideos = (AppCompatButton) c_2.c(source, R.id.btn_add_videos, "field 'buttonAddVideos'", AppCompatButton.class);
        target.buttonAddDocs = (AppCompatButton) c_2.c(source, R.id.btn_add_docs, "field 'buttonAddDocs'", AppCompatButton.class);
        target.toolbar = (Toolbar) c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.horizontalRecyclerView = (RecyclerView) c_2.c(source, R.id.recycleImageGridList, "field 'horizontalRecyclerView'", RecyclerView.class);
        target.buttonPostFeed = (AppCompatButton) c_2.c(source, R.id.action_post_feed, "field 'buttonPostFeed'", AppCompatButton.class);
    }

}
