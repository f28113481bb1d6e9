/*
 * Collects the values of a learner's schedule request through setters only; nothing here reads
 * them back. Each setter overwrites its field, and any field never set keeps its default of 0 or
 * null.
 */
package com.zennenor.empoweredtls.model;

/**
 * A learner's request for a webinar or vILT schedule.
 */
public class ModelEnrollmentRequest {
    /**
     * Field names start with a capital, so field-name-based JSON mapping produces keys such as
     * "Comment" and "ScheduleID". Renaming a field changes its key.
     */
    private String Comment;
    private int CourseID;
    private int ModuleID;
    private int ScheduleID;
    private String ScheduleCode;
    private String RequestedFrom;
    private String RequestedFromLevel;

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public void setModuleID(int moduleID) {
        ModuleID = moduleID;
    }

    public void setScheduleID(int scheduleID) {
        ScheduleID = scheduleID;
    }

    public void setScheduleCode(String scheduleCode) {
        ScheduleCode = scheduleCode;
    }

    public void setRequestedFrom(String requestedFrom) {
        RequestedFrom = requestedFrom;
    }

    public void setRequestedFromLevel(String requestedFromLevel) {
        RequestedFromLevel = requestedFromLevel;
    }
}
