/*
 * Connects ChangePasswordActivity's five view fields to their layout views and releases them
 * again. The constructor looks up each id in the given source view and assigns the result to the
 * target. unbind later sets the same fields back to null.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * findRequiredViewAsType fails when an id is missing or has another type, and its message
     * names the field.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        target.mRetypePassword = Utils.findRequiredViewAsType(source, R.id.retypePassword, "field 'mRetypePassword'", TextInputEditText.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", TextInputEditText.class);
        target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", TextInputEditText.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
        target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRetypePassword = null;
        target.mNewPassword = null;
        target.mOldPassword = null;
        target.mSaveButton = null;
        target.skip = null;
    }
}
