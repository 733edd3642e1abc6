/*
 * Fills the six view fields of a MediaLibraryImageActivity from its layout and clears them on
 * unbind. Every lookup is required: a missing id or a view of another class makes the constructor
 * throw with the quoted field name. While bound, the activity's callbacks can therefore use these
 * fields without null checks. unbind clears the target first, so a second call throws instead of
 * running again, and then drops each view reference.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class MediaLibraryImageActivity_ViewBinding implements Unbinder {
    private MediaLibraryImageActivity target;

    public MediaLibraryImageActivity_ViewBinding(MediaLibraryImageActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mAlbumSpinner = Utils.findRequiredViewAsType(source, R.id.albumSpinner, "field 'mAlbumSpinner'", Spinner.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecycleImageGridList = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'mRecycleImageGridList'", RecyclerView.class);
        target.textNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'textNoContent'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaLibraryImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mAlbumSpinner = null;
        target.mPager = null;
        target.mProgressBar = null;
        target.mRecycleImageGridList = null;
        target.textNoContent = null;
    }
}
