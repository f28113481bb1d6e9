package com.zennenor.empoweredtls.model;

/**
 * Names a schedule of a course's classroom module, and a participant (0 for none): asks for the
 * schedule's attendance days, or, with the present date, marks the participant's attendance.
 */
public class ModelILTInfo {
    private int ScheduleID;
    private int CourseId;
    private int ModuleId;
    private int UserId;
    private String PresentDate;

    public void setScheduleID(int scheduleID) {
        ScheduleID = scheduleID;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setModuleId(int moduleId) {
        ModuleId = moduleId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setPresentDate(String presentDate) {
        PresentDate = presentDate;
    }
}
