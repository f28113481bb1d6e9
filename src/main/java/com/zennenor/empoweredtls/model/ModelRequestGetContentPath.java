package com.zennenor.empoweredtls.model;

/**
 * Asks for the content path of a module in one language.
 */
public class ModelRequestGetContentPath {
    private int courseId;
    private int moduleId;
    private String languageCode;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
