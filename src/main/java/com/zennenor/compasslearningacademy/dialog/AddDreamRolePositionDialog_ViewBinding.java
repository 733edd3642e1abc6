/*
 * Assigns the four views of the dream-role dialog from its inflated layout. ButterKnife.bind in
 * the dialog's onCreate finds this class by name and passes the dialog and its window's decor view
 * to the constructor.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class AddDreamRolePositionDialog_ViewBinding implements Unbinder {
    private AddDreamRolePositionDialog target;

    public AddDreamRolePositionDialog_ViewBinding(AddDreamRolePositionDialog target, View source) {
        this.target = target;

        // Optional lookups leave a field null rather than throwing when the layout lacks that id.
        target.adddreamlist = Utils.findOptionalViewAsType(source, R.id.add_dream_list, "field 'adddreamlist'", ListView.class);
        target.appCompatImageView = Utils.findOptionalViewAsType(source, R.id.appCOmpatImageview, "field 'appCompatImageView'", AppCompatImageView.class);
        target.editText = Utils.findOptionalViewAsType(source, R.id.editText, "field 'editText'", AppCompatEditText.class);
        target.layoutCloseDialog = Utils.findOptionalViewAsType(source, R.id.layoutCloseDialog, "field 'layoutCloseDialog'", LinearLayout.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
