/*
 * Binds the views of MySuggestionActivity and releases them again. The constructor looks up each
 * view by id under the given root and stores it in the matching activity field, and unbind sets
 * all of those fields to null. findRequiredViewAsType throws an exception naming the field when an
 * id is missing or the view has a different type, so the layout must contain every id listed here.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class MySuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; once it is null, the bindings count as cleared.
   */
  private MySuggestionActivity target;

  public MySuggestionActivity_ViewBinding(MySuggestionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecycleMySuggestion = Utils.findRequiredViewAsType(source, R.id.recycleMySuggestion, "field 'mRecycleMySuggestion'", RecyclerView.class);
    target.mNoSuggestion = Utils.findRequiredViewAsType(source, R.id.noSuggestion, "field 'mNoSuggestion'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSuggestionEditText = Utils.findRequiredViewAsType(source, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
    target.mSearchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'mSearchImage'", AppCompatImageView.class);
    target.mEntrySpinner = Utils.findRequiredViewAsType(source, R.id.entrySpinner, "field 'mEntrySpinner'", AppCompatSpinner.class);
    target.mEntryImage = Utils.findRequiredViewAsType(source, R.id.entryImage, "field 'mEntryImage'", AppCompatImageView.class);
    target.mEntryCount = Utils.findRequiredViewAsType(source, R.id.entryCount, "field 'mEntryCount'", AppCompatTextView.class);
    // The action_filter id is bound to the field mAddNewSuggestion, the button that opens the
    // add-suggestion screen.
    target.mAddNewSuggestion = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mAddNewSuggestion'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MySuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails the null check above instead of
    // running again.
    this.target = null;

    target.toolbar = null;
    target.mRecycleMySuggestion = null;
    target.mNoSuggestion = null;
    target.mProgressBar = null;
    target.mSuggestionEditText = null;
    target.mSearchImage = null;
    target.mEntrySpinner = null;
    target.mEntryImage = null;
    target.mEntryCount = null;
    target.mAddNewSuggestion = null;
  }
}
