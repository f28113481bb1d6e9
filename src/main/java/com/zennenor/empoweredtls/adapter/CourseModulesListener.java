/*
 * Callbacks for course module events: selection, start, pause, resume, completion, retry, removal
 * and sharing. Each one passes the module model and its list position.
 */
package com.zennenor.empoweredtls.adapter;

import com.zennenor.empoweredtls.model.ModelCourseModules;

public interface CourseModulesListener {
    void onModuleSelected(ModelCourseModules model, int position);

    void onModuleStart(ModelCourseModules model, int position);

    void onModulePause(ModelCourseModules model, int position);

    void onModuleResume(ModelCourseModules model, int position);

    void onModuleComplete(ModelCourseModules model, int position);

    void onModuleRetry(ModelCourseModules model, int position);

    void onModuleRemove(ModelCourseModules model, int position);

    void onModuleShare(ModelCourseModules model, int position);
}
