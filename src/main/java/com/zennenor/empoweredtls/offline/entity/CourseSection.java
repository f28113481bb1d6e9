package com.zennenor.empoweredtls.offline.entity;

/**
 * A downloaded module of an offline course with the section it belongs to, one row of
 * OfflineDatabase's module table. modulePath is the downloaded file under filesDir/Document (its
 * last segment is the file's name there), modulePathOnline the URL it was downloaded from.
 */
public class CourseSection {
    private int courseId;
    private int sectionId;
    private String sectionTitle;
    private int sectionItemCount;
    private int moduleId;
    private String moduleTitle;
    private String moduleDescription;
    private String moduleType;
    private String modulePath;
    private String modulePathOnline;

    public CourseSection(int courseId, int sectionId, String sectionTitle, int sectionItemCount, int moduleId,
                         String moduleTitle, String moduleDescription, String moduleType, String modulePath,
                         String modulePathOnline) {
        this.courseId = courseId;
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.sectionItemCount = sectionItemCount;
        this.moduleId = moduleId;
        this.moduleTitle = moduleTitle;
        this.moduleDescription = moduleDescription;
        this.moduleType = moduleType;
        this.modulePath = modulePath;
        this.modulePathOnline = modulePathOnline;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getSectionItemCount() {
        return sectionItemCount;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDescription() {
        return moduleDescription;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getModulePath() {
        return modulePath;
    }

    public String getModulePathOnline() {
        return modulePathOnline;
    }
}
