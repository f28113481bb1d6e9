/*
 * Carries one course between OfflineDatabase and its callers: getCourses and getCourse build it
 * from a row, and insertCourse reads it back field by field.
 */
package com.zennenor.empoweredtls.offline.entity;

/**
 * A course stored for offline use, one row of OfflineDatabase's course table.
 */
public class Course {
    /**
     * A long here, while CourseSection and BookmarkData carry course ids as int.
     */
    private long courseId;
    private String courseCode;
    private String courseTitle;
    private String courseDescription;
    private String courseType;
    /**
     * May be null; insertCourse stores "" in its place because the column refuses NULL.
     */
    private String imageUrl;

    public Course(long courseId, String courseCode, String courseTitle, String courseDescription,
                  String courseType, String imageUrl) {
        this.courseId = courseId;
        this.courseCode = courseCode;
        this.courseTitle = courseTitle;
        this.courseDescription = courseDescription;
        this.courseType = courseType;
        this.imageUrl = imageUrl;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
