/*
 * Finds the four views the change-password fragment needs in a root view and assigns them to its
 * fields; unbind sets those fields back to null and accepts only one call.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentChangePassword_ViewBinding implements Unbinder {
    private FragmentChangePassword target;

    public FragmentChangePassword_ViewBinding(FragmentChangePassword target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.mRetypePassword = Utils.findRequiredViewAsType(source, R.id.retypePassword, "field 'mRetypePassword'", AppCompatEditText.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", AppCompatEditText.class);
        target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", AppCompatEditText.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        FragmentChangePassword target = this.target;
        // target is cleared below, so a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRetypePassword = null;
        target.mNewPassword = null;
        target.mOldPassword = null;
        target.mSaveButton = null;
    }
}
