/*
 * Built through setters only. Each setter overwrites its field, and unset ints stay 0 while unset
 * strings stay null.
 */
package com.zennenor.empoweredtls.model;

/**
 * A classroom schedule request ("Requested") or availability answer (Availability /
 * Unavailability).
 */
public class ModelPostAvailability {
    private int CourseID;
    private int ModuleID;
    private int ScheduleID;
    /**
     * The field name is spelled TrainingRequesStatus, and field-name-based JSON mapping sends
     * exactly that key. Renaming the field changes what the server receives.
     */
    private String TrainingRequesStatus;
    private String Reason;

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public void setModuleID(int moduleID) {
        ModuleID = moduleID;
    }

    public void setScheduleID(int scheduleID) {
        ScheduleID = scheduleID;
    }

    public void setTrainingRequesStatus(String trainingRequesStatus) {
        TrainingRequesStatus = trainingRequesStatus;
    }

    public void setReason(String reason) {
        Reason = reason;
    }
}
