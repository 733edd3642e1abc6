/*
 * Copies the views of the language screen's layout into the fields of an ActivityLanguage and
 * later clears them. The constructor runs first and assigns all fourteen fields, from the toolbar
 * through the five language rows, their check marks, the list and the OK button. unbind() is the
 * only way back: it drops the activity and nulls every field it set, so it can run only once per
 * binding.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class ActivityLanguage_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null here means the bindings have been cleared.
   */
  private ActivityLanguage target;

  public ActivityLanguage_ViewBinding(ActivityLanguage target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; a missing view makes
    // ButterKnife throw, and the quoted field text names the culprit in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    // Five row layouts follow, paired one to one with the five check images below, in the same
    // language order.
    target.englishLayout = Utils.findRequiredViewAsType(source, R.id.englishLayout, "field 'englishLayout'", RelativeLayout.class);
    target.hindiLayout = Utils.findRequiredViewAsType(source, R.id.hindiLayout, "field 'hindiLayout'", RelativeLayout.class);
    target.marathiLayout = Utils.findRequiredViewAsType(source, R.id.marathiLayout, "field 'marathiLayout'", RelativeLayout.class);
    target.arabicLayout = Utils.findRequiredViewAsType(source, R.id.arabicLayout, "field 'arabicLayout'", RelativeLayout.class);
    target.japaneseLayout = Utils.findRequiredViewAsType(source, R.id.japaneseLayout, "field 'japaneseLayout'", RelativeLayout.class);
    target.englishCheck = Utils.findRequiredViewAsType(source, R.id.englishCheck, "field 'englishCheck'", AppCompatImageView.class);
    target.hindiCheck = Utils.findRequiredViewAsType(source, R.id.hindiCheck, "field 'hindiCheck'", AppCompatImageView.class);
    target.marathiCheck = Utils.findRequiredViewAsType(source, R.id.marathiCheck, "field 'marathiCheck'", AppCompatImageView.class);
    target.arabicCheck = Utils.findRequiredViewAsType(source, R.id.arabicCheck, "field 'arabicCheck'", AppCompatImageView.class);
    target.japaneseCheck = Utils.findRequiredViewAsType(source, R.id.japaneseCheck, "field 'japaneseCheck'", AppCompatImageView.class);
    target.mRecyclerLanguage = Utils.findRequiredViewAsType(source, R.id.recyclerLanguage, "field 'mRecyclerLanguage'", RecyclerView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ActivityLanguage target = this.target;
    // A second unbind() fails here instead of silently nulling fields on an activity that may have
    // been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding keeps no link to the
    // activity afterwards.
    this.target = null;

    // Nulling the fields lets the activity stop holding the view tree once it is unbound.
    target.toolbar = null;
    target.appBarLayout = null;
    target.englishLayout = null;
    target.hindiLayout = null;
    target.marathiLayout = null;
    target.arabicLayout = null;
    target.japaneseLayout = null;
    target.englishCheck = null;
    target.hindiCheck = null;
    target.marathiCheck = null;
    target.arabicCheck = null;
    target.japaneseCheck = null;
    target.mRecyclerLanguage = null;
    target.btnOk = null;
  }
}
