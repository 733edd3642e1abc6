/*
 * Connects CareerViewPositionDialog's three view fields to the views in its inflated layout by id,
 * so the dialog can use them after ButterKnife.bind.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

public class CareerViewPositionDialog_ViewBinding implements Unbinder {
    private CareerViewPositionDialog target;

    public CareerViewPositionDialog_ViewBinding(CareerViewPositionDialog target, View source) {
        this.target = target;

        // An optional lookup leaves the field null when the id is absent, instead of throwing. The
        // quoted text names the field in the error raised when the view has another type.
        target.usersPositionList = Utils.findOptionalViewAsType(source, R.id.view_position_list, "field 'usersPositionList'", RecyclerView.class);
        target.layoutCloseDialog = Utils.findOptionalViewAsType(source, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
        target.txtnoposition = Utils.findOptionalViewAsType(source, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the dialog reference is dropped; the three view fields stay assigned.
        this.target = null;
    }

}
