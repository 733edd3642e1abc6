package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

/**
 * Fills the dialog's three view fields from the inflated content by id. Each view class named here
 * must match the class used in the layout.
 */
public class CareerViewPositionDialog_ViewBinding implements Unbinder {
    private CareerViewPositionDialog target;

    public CareerViewPositionDialog_ViewBinding(CareerViewPositionDialog target, View source) {
        this.target = target;

        target.usersPositionList = ViewFinder.findViewAsType(source, R.ViewIds.view_position_list, "field 'usersPositionList'", RecyclerView.class);
        target.layoutCloseDialog = ViewFinder.findViewAsType(source, R.ViewIds.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
        target.txtnoposition = ViewFinder.findViewAsType(source, R.ViewIds.txtnoposition, "field 'txtnoposition'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only drops the dialog reference. The dialog's view fields keep their values.
        this.target = null;
    }

}
