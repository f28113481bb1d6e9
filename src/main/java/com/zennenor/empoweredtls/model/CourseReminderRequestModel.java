/*
 * Holds one course reminder. The constructor sets all five fields and no member reads them, so
 * only reflection, such as a JSON converter, sees the values.
 */
package com.zennenor.empoweredtls.model;

/**
 * A reminder to a user about one course.
 */
public class CourseReminderRequestModel {
    private int Id;
    private String UserId;
    private int CourseId;
    private String CourseTitle;
    private String ReminderType;

    public CourseReminderRequestModel(int id, String userId, int courseId, String courseTitle, String reminderType) {
        Id = id;
        UserId = userId;
        CourseId = courseId;
        CourseTitle = courseTitle;
        ReminderType = reminderType;
    }
}
