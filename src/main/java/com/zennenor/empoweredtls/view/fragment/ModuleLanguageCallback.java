/*
 * Receives the list of module languages and opens a full-screen selection dialog on the
 * course-details fragment. It carries the fragment, module, launch type and position, so
 * LanguageSelectListener can continue the launch once a language is picked and
 * DialogDismissListener can close the dialog. The fragment's languageModules and languageDialog
 * fields are shared state written here.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.drawable.ColorDrawable;

import com.zennenor.empoweredtls.dialog.SelectModuleLanguageDialog;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelGetMultiLangModule;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ModuleLanguageCallback implements Callback<List<ModelGetMultiLangModule>> {
    final FragmentCourseDetails fragment;
    final ModelCourseModules modules;
    final String launchType;
    final int position;

    ModuleLanguageCallback(FragmentCourseDetails fragment, ModelCourseModules modules, String launchType, int position) {
        this.fragment = fragment;
        this.modules = modules;
        this.launchType = launchType;
        this.position = position;
    }

    @Override
    public void onFailure(Call<List<ModelGetMultiLangModule>> call, Throwable t) {
        // A failed request is only logged, and no dialog appears.
        Logger.logError("FragmentCOurse", "--> " + t.toString());
    }

    @Override
    public void onResponse(Call<List<ModelGetMultiLangModule>> call, Response<List<ModelGetMultiLangModule>> response) {
        try {
            // Only a 200 with a body replaces languageModules. Otherwise the dialog still opens
            // with the list the fragment held before.
            if (response.body() != null && response.code() == 200) {
                this.fragment.languageModules = response.body();
            }
            // The cast requires the host activity to be a CourseDetailsNewActivity. A mismatch
            // throws, and the catch below logs it.
            this.fragment.languageDialog = new SelectModuleLanguageDialog((CourseDetailsNewActivity) this.fragment.getActivity(), this.fragment.languageModules, this.modules, new LanguageSelectListener(this));
            // -1 is MATCH_PARENT for both width and height, and a ColorDrawable of color 0 is
            // fully transparent.
            this.fragment.languageDialog.getWindow().setLayout(-1, -1);
            this.fragment.languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.fragment.languageDialog.setOnDismissListener(new DialogDismissListener(this));
            this.fragment.languageDialog.show();
        } catch (Exception e) {
            Logger.logError("FragmentCOurse", "--> " + e.toString());
        }
    }
}
