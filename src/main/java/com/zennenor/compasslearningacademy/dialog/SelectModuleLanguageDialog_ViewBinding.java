/*
 * Assigns SelectModuleLanguageDialog's list, Go button and close row from views found by id under
 * the given root, and sets them back to null on unbind. Each lookup is optional, so an id that is
 * absent from the layout leaves its field null instead of throwing.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class SelectModuleLanguageDialog_ViewBinding implements Unbinder {
  private SelectModuleLanguageDialog target;

  public SelectModuleLanguageDialog_ViewBinding(SelectModuleLanguageDialog target, View view) {
    this.target = target;

    target.moduleLangList = Utils.findOptionalViewAsType(view,
        R.id.language_list, "field 'moduleLangList'", ListView.class);
    target.btnGoWithLang = Utils.findOptionalViewAsType(view,
        R.id.btnLangGo, "field 'btnGoWithLang'", AppCompatButton.class);
    target.btnCloseLangDialog = Utils.findOptionalViewAsType(view,
        R.id.btnCloseLang, "field 'btnCloseLangDialog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectModuleLanguageDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleLangList = null;
    target.btnGoWithLang = null;
    target.btnCloseLangDialog = null;
  }
}
