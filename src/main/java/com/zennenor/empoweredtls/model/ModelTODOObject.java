package com.zennenor.empoweredtls.model;

/**
 * A to-do item: a course or survey (type "Course" / "Survey") with its dates, priority and status
 * ("completed", "inprogress" or other).
 */
public class ModelTODOObject {
    private int id;
    private String title;
    private String type;
    private String scheduleDate;
    private String endDate;
    private boolean priority;
    private String status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isPriority() {
        return priority;
    }

    public String getStatus() {
        return status;
    }
}
