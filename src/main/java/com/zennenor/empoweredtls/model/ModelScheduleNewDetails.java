package com.zennenor.empoweredtls.model;

import java.io.Serializable;
import java.util.List;

/**
 * A course with a classroom module whose attendance the user marks, with that module's schedules.
 */
public class ModelScheduleNewDetails implements Serializable {
    private int courseID;
    private String courseTitle;
    private int moduleID;
    private String moduleTitle;
    private List<ModelSchedule> schedules;

    public int getCourseID() {
        return courseID;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getModuleID() {
        return moduleID;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public List<ModelSchedule> getSchedules() {
        return schedules;
    }
}
