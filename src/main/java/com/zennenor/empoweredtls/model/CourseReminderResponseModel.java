package com.zennenor.empoweredtls.model;

/**
 * The reply to a course reminder.
 */
public class CourseReminderResponseModel {
    private String description;

    public String getDescription() {
        return description;
    }
}
