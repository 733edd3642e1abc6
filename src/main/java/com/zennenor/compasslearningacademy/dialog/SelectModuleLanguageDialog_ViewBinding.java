package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import binding.ViewFinder;

/**
 * Fills the dialog's bound fields by id from the inflated root view. The class passed to each
 * lookup must match the declared field type.
 */
public class SelectModuleLanguageDialog_ViewBinding implements Unbinder {
  private SelectModuleLanguageDialog target;

  public SelectModuleLanguageDialog_ViewBinding(SelectModuleLanguageDialog target, View view) {
    this.target = target;

    target.moduleLangList = ViewFinder.findViewAsType(view,
        R.ViewIds.language_list, "field 'moduleLangList'", ListView.class);
    target.btnGoWithLang = ViewFinder.findViewAsType(view,
        R.ViewIds.btnLangGo, "field 'btnGoWithLang'", AppCompatButton.class);
    target.btnCloseLangDialog = ViewFinder.findViewAsType(view,
        R.ViewIds.btnCloseLang, "field 'btnCloseLangDialog'", LinearLayout.class);
  }
}
