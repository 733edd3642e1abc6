/*
 * Fills and later clears the single toolbar field of a ManagerEvaluationActivity. The constructor
 * looks the toolbar up by id and throws with the field name if it is missing or not a Toolbar.
 * unbind nulls the field and throws if it is called twice.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ManagerEvaluationActivity_ViewBinding implements Unbinder {
    private ManagerEvaluationActivity target;

    public ManagerEvaluationActivity_ViewBinding(ManagerEvaluationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerEvaluationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
