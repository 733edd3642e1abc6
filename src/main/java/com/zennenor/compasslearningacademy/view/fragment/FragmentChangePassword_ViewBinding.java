package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

/**
 * ButterKnife.bind(this, rootView) in the fragment locates this class by name and runs its
 * constructor.
 */
public class FragmentChangePassword_ViewBinding implements Unbinder {
    private FragmentChangePassword target;

    public FragmentChangePassword_ViewBinding(FragmentChangePassword target, View source) {
        this.target = target;

        // Assigns the fragment's fields directly, so they must not be made private. The quoted
        // text names the field.
        target.mRetypePassword = c_2.c(source, R.id.retypePassword, "field 'mRetypePassword'", AppCompatEditText.class);
        target.mNewPassword = c_2.c(source, R.id.newPassword, "field 'mNewPassword'", AppCompatEditText.class);
        target.mOldPassword = c_2.c(source, R.id.oldPassword, "field 'mOldPassword'", AppCompatEditText.class);
        target.mSaveButton = c_2.c(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
    }

}
