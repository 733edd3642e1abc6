/*
 * Connects the settings activity's view fields to views in an inflated layout, and clears them
 * again later. The constructor looks up each id in the source hierarchy and writes the cast view
 * straight into the matching package-visible field on the activity. unbind() nulls the same
 * fields. The stored target is the state the two calls share: the constructor must come first, and
 * unbind() may run only once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class ActivitySetting_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind() clears it first, so null means
   * the bindings are already released.
   */
  private ActivitySetting target;

  /**
   * Each lookup uses the optional form, so an id missing from the layout leaves that field null
   * instead of failing. A view of the wrong class makes the lookup throw, with the quoted field
   * description in the message.
   */
  public ActivitySetting_ViewBinding(ActivitySetting target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.englishLayout = Utils.findOptionalViewAsType(source, R.id.englishLayout, "field 'englishLayout'", RelativeLayout.class);
    target.hindiLayout = Utils.findOptionalViewAsType(source, R.id.hindiLayout, "field 'hindiLayout'", RelativeLayout.class);
    target.marathiLayout = Utils.findOptionalViewAsType(source, R.id.marathiLayout, "field 'marathiLayout'", RelativeLayout.class);
    target.arabicLayout = Utils.findOptionalViewAsType(source, R.id.arabicLayout, "field 'arabicLayout'", RelativeLayout.class);
    target.japaneseLayout = Utils.findOptionalViewAsType(source, R.id.japaneseLayout, "field 'japaneseLayout'", RelativeLayout.class);
    target.englishCheck = Utils.findOptionalViewAsType(source, R.id.englishCheck, "field 'englishCheck'", AppCompatImageView.class);
    target.hindiCheck = Utils.findOptionalViewAsType(source, R.id.hindiCheck, "field 'hindiCheck'", AppCompatImageView.class);
    target.marathiCheck = Utils.findOptionalViewAsType(source, R.id.marathiCheck, "field 'marathiCheck'", AppCompatImageView.class);
    target.arabicCheck = Utils.findOptionalViewAsType(source, R.id.arabicCheck, "field 'arabicCheck'", AppCompatImageView.class);
    target.japaneseCheck = Utils.findOptionalViewAsType(source, R.id.japaneseCheck, "field 'japaneseCheck'", AppCompatImageView.class);
    target.clearAllCourses = Utils.findOptionalViewAsType(source, R.id.clearAllCourses, "field 'clearAllCourses'", AppCompatButton.class);
    target.clearCache = Utils.findOptionalViewAsType(source, R.id.clearCache, "field 'clearCache'", AppCompatButton.class);
    target.restoreFactory = Utils.findOptionalViewAsType(source, R.id.restoreFactory, "field 'restoreFactory'", AppCompatButton.class);
    target.wifiText = Utils.findOptionalViewAsType(source, R.id.wifiText, "field 'wifiText'", AppCompatTextView.class);
    target.mobileDataText = Utils.findOptionalViewAsType(source, R.id.mobileDataText, "field 'mobileDataText'", AppCompatTextView.class);
    // Some ids differ from their field names in spelling or case, such as BothText, MobileRadio,
    // radioWiFi and radiofingerprint. A renamed layout id must be matched here exactly, or the
    // field quietly stays null.
    target.bothText = Utils.findOptionalViewAsType(source, R.id.BothText, "field 'bothText'", AppCompatTextView.class);
    target.wifiRadio = Utils.findOptionalViewAsType(source, R.id.radioWiFi, "field 'wifiRadio'", AppCompatRadioButton.class);
    target.mobileRadio = Utils.findOptionalViewAsType(source, R.id.MobileRadio, "field 'mobileRadio'", AppCompatRadioButton.class);
    target.bothRadio = Utils.findOptionalViewAsType(source, R.id.radioBoth, "field 'bothRadio'", AppCompatRadioButton.class);
    target.mRecyclerLanguage = Utils.findOptionalViewAsType(source, R.id.recyclerLanguage, "field 'mRecyclerLanguage'", RecyclerView.class);
    // The fingerprint field is bound as a SwitchCompat, so the layout view with this id must be a
    // SwitchCompat or this lookup throws.
    target.fingerprintRadio = Utils.findOptionalViewAsType(source, R.id.radiofingerprint, "field 'fingerprintRadio'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and nulled before the views are cleared. A repeat call then
    // fails fast with the exception below instead of touching the activity again.
    ActivitySetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. A field added to the constructor but not
    // cleared here would leave that view referenced from the activity.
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
    target.clearAllCourses = null;
    target.clearCache = null;
    target.restoreFactory = null;
    target.wifiText = null;
    target.mobileDataText = null;
    target.bothText = null;
    target.wifiRadio = null;
    target.mobileRadio = null;
    target.bothRadio = null;
    target.mRecyclerLanguage = null;
    target.fingerprintRadio = null;
  }
}
