/*
 * Handles a language chosen in the module language dialog. It stores the choice on the
 * course-details fragment and the module, then resumes the launch according to the launch type
 * carried by the callback.
 */
package com.zennenor.empoweredtls.view.fragment;

import com.zennenor.empoweredtls.dialog.SelectModuleLanguageDialog;

class LanguageSelectListener implements SelectModuleLanguageDialog.LanguageSelectListener {
    final ModuleLanguageCallback callback;

    LanguageSelectListener(ModuleLanguageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLanguageSelected(String selectedLanguage) {
        this.callback.fragment.selectedLanguage = selectedLanguage;
        this.callback.modules.setSelectedLanguageCode(this.callback.fragment.selectedLanguage);
        // Launch types are matched case-insensitively. "onlineLaunch" and "downloadLaunch" both
        // fetch the language path and pass the type on, and "youtube" launches with the fragment's
        // course details. Any other type only records the choice.
        if (this.callback.launchType.equalsIgnoreCase("onlineLaunch")) {
            ModuleLanguageCallback languageCallback = this.callback;
            languageCallback.fragment.fetchLanguagePath(selectedLanguage, languageCallback.modules, languageCallback.position, "onlineLaunch");
        } else if (this.callback.launchType.equalsIgnoreCase("downloadLaunch")) {
            ModuleLanguageCallback languageCallback = this.callback;
            languageCallback.fragment.fetchLanguagePath(selectedLanguage, languageCallback.modules, languageCallback.position, "downloadLaunch");
        } else if (this.callback.launchType.equalsIgnoreCase("youtube")) {
            ModuleLanguageCallback languageCallback = this.callback;
            // fragment.selectedLanguage already equals selectedLanguage, having been set at the
            // start of this method.
            languageCallback.fragment.launchYouTubeLanguage(languageCallback.fragment.courseDetails, languageCallback.modules, languageCallback.fragment.selectedLanguage);
        }
    }
}
