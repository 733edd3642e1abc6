/*
 * Binds FragmentMyProfile's six cards and the QR icon from the inflated view in its constructor,
 * and unbind nulls them again. The constructor must run before onCreateView sets listeners, since
 * those calls dereference these fields.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentMyProfile_ViewBinding implements Unbinder {

    private FragmentMyProfile target;

    public FragmentMyProfile_ViewBinding(FragmentMyProfile target, View source) {
        this.target = target;

        // Each lookup is required and type-checked: an id missing from the layout, or a view of
        // another class, stops binding with an error quoting the field description.
        target.cardAccountInformation = Utils.findRequiredViewAsType(source, R.id.cardAccountInformation, "field 'cardAccountInformation'", CardView.class);
        target.cardChangePassword = Utils.findRequiredViewAsType(source, R.id.cardChangePassword, "field 'cardChangePassword'", CardView.class);
        target.cardJobResponsibilities = Utils.findRequiredViewAsType(source, R.id.cardJobResponsibilities, "field 'cardJobResponsibilities'", CardView.class);
        target.cardJobGuide = Utils.findRequiredViewAsType(source, R.id.cardJobGuide, "field 'cardJobGuide'", CardView.class);
        target.cardKeyResultArea = Utils.findRequiredViewAsType(source, R.id.cardKeyResultArea, "field 'cardKeyResultArea'", CardView.class);
        // The reward points card is bound from the rewardpoints id, which the fragment's onClick
        // matches as well.
        target.cardrewardpoints = Utils.findRequiredViewAsType(source, R.id.rewardpoints, "field 'cardrewardpoints'", CardView.class);
        target.mQRCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrCodeIcon, "field 'mQRCodeIcon'", RelativeLayout.class);
    }

        

    @Override
    public void unbind() {
        FragmentMyProfile target = this.target;
        // Unbind can run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the views, so clicks or
        // setVisibility on them afterwards would throw NullPointerException.
        target.cardAccountInformation = null;
        target.cardChangePassword = null;
        target.cardJobResponsibilities = null;
        target.cardJobGuide = null;
        target.cardKeyResultArea = null;
        target.cardrewardpoints = null;
        target.mQRCodeIcon = null;
    }
}
