package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class TODOListActivity_ViewBinding implements Unbinder {
  private TODOListActivity target;

  public TODOListActivity_ViewBinding(TODOListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoToDoList = Utils.findRequiredViewAsType(source, R.id.noToDoList, "field 'mNoToDoList'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecycleToDoList = Utils.findRequiredViewAsType(source, R.id.recycleToDoList, "field 'mRecycleToDoList'", RecyclerView.class);
    target.textSkipToDo = Utils.findRequiredViewAsType(source, R.id.tv_skip_todo, "field 'textSkipToDo'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TODOListActivity target = this.target;
    // A second unbind call fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mNoToDoList = null;
    target.mProgressBar = null;
    target.mRecycleToDoList = null;
    target.textSkipToDo = null;
  }
}
