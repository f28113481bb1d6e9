/*
 * Groups a course's modules under one section. All five values come from the constructor, and
 * three of them can be read back through getters.
 */
package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * A section of a course: a titled group of its modules.
 */
public class ModelSection {
    private int sectionId;
    private String sectionTitle;
    private String sectionDescription;
    private int sequenceNo;
    private List<ModelCourseModules> modulesList;

    /**
     * Stores the given list itself, not a copy, so later edits to that list show through
     * getModulesList.
     */
    public ModelSection(int sectionId, String sectionTitle, String sectionDescription, int sequenceNo, List<ModelCourseModules> modulesList) {
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.sectionDescription = sectionDescription;
        this.sequenceNo = sequenceNo;
        this.modulesList = modulesList;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public List<ModelCourseModules> getModulesList() {
        return modulesList;
    }
}
