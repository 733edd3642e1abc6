/*
 * Handles the reply to a module-language request for one course module. On a response it stores
 * the returned list on the fragment and opens a full-screen SelectModuleLanguageDialog. It wires
 * LanguageChoiceListener for the choice and LanguageDialogDismissListener for dismissal. The
 * module, launch type and list position are kept so the chosen language is applied to that same
 * module. A failure is only logged.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.zennenor.compasslearningacademy.dialog.SelectModuleLanguageDialog;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppLogger;

class ModuleLanguageLoadCallback implements Callback {
    final FragmentCourseDetails outer;
    final ModelCourseModules module;
    final String launchType;
    final int position;

    ModuleLanguageLoadCallback(FragmentCourseDetails outer, ModelCourseModules module, String launchType, int position) {
        this.outer = outer;
        this.module = module;
        this.launchType = launchType;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        AppLogger.logError("FragmentCOurse", "--> " + throwable.toString());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // If the body is null or the code is not 200, moduleBuffer keeps whatever an earlier
            // request left there (or null), and the dialog is still built from it.
            if (response.body() != null && response.code() == 200) {
                outer.moduleBuffer = (List) response.body();
            }
            // If the host activity is not a CourseDetailsNewActivity, the cast throws. The
            // exception is caught below and only logged, so no dialog appears.
            outer.languageDialog = new SelectModuleLanguageDialog((CourseDetailsNewActivity) outer.getActivity(), outer.moduleBuffer, module, new LanguageChoiceListener(this));
            // The transparent background leaves only the dialog's own layout visible.
            outer.languageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            outer.languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            outer.languageDialog.setOnDismissListener(new LanguageDialogDismissListener(this));
            outer.languageDialog.show();
        } catch (Exception e) {
            AppLogger.logError("FragmentCOurse", "--> " + e.toString());
        }
    }
}
