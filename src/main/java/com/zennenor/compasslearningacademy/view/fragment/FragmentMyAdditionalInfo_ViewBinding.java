/*
 * Binds FragmentMyAdditionalInfo's recycler and two spinners from the inflated view in its
 * constructor; unbind detaches them and can run only once.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentMyAdditionalInfo_ViewBinding implements Unbinder {

    private FragmentMyAdditionalInfo target;

    public FragmentMyAdditionalInfo_ViewBinding(FragmentMyAdditionalInfo target, View source) {
        this.target = target;

        // A required lookup: an id absent from the source view, or of another type, stops binding
        // with an error naming the quoted field.
        target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
        target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
        target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
    }

        

    @Override
    public void unbind() {
        FragmentMyAdditionalInfo target = this.target;
        // A second unbind finds target already null and throws, which marks the bindings as
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerProfileField = null;
        target.mSpinnerCurrency = null;
        target.mSpinnerTimeZone = null;
    }
}
