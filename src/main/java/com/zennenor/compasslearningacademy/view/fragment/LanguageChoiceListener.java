/*
 * Applies the language chosen in the module-language dialog. It stores the code on the fragment
 * and on the module, then starts the launch that matches the callback's launch type.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import com.zennenor.compasslearningacademy.dialog.SelectModuleLanguageDialog;

class LanguageChoiceListener implements SelectModuleLanguageDialog.LanguageSelectListener {
    final ModuleLanguageLoadCallback callback;

    @Override
    public void onLanguageSelected(String s) {
        callback.outer.selectedLanguageCode = s;
        callback.module.setSelectedLanguageCode(callback.outer.selectedLanguageCode);
        if (callback.launchType.equalsIgnoreCase("onlineLaunch") || callback.launchType.equalsIgnoreCase("downloadLaunch")) {
            // The ternary restores the exact-case constant, so a launch type of "OnlineLaunch" is
            // passed on as "onlineLaunch". Any type other than these two and youtube only records
            // the chosen code.
            callback.outer.loadLanguagePath(s, callback.module, callback.position, callback.launchType.equalsIgnoreCase("onlineLaunch") ? "onlineLaunch" : "downloadLaunch");
        } else if (callback.launchType.equalsIgnoreCase("youtube")) {
            callback.outer.loadYouTubeLink(callback.outer.courseDetails, callback.module, callback.outer.selectedLanguageCode);
        }
    }

    LanguageChoiceListener(ModuleLanguageLoadCallback callback) {
        this.callback = callback;
    }
}
