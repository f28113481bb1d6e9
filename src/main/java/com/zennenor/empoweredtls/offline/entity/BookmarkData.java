package com.zennenor.empoweredtls.offline.entity;

/**
 * Where a user last was in an offline module: its location, its saved state and progress, and
 * when it was opened. One row per user and module.
 */
public class BookmarkData {
    private String userId;
    private String userName;
    private int courseId;
    private int moduleId;
    private String location;
    private String suspendData;
    private int progress;
    private String dateTime;

    public BookmarkData(String userId, String userName, int courseId, int moduleId, String location,
                        String suspendData, int progress, String dateTime) {
        this.userId = userId;
        this.userName = userName;
        this.courseId = courseId;
        this.moduleId = moduleId;
        this.location = location;
        this.suspendData = suspendData;
        this.progress = progress;
        this.dateTime = dateTime;
    }

    public String userId() {
        return userId;
    }

    public String userName() {
        return userName;
    }

    public int courseId() {
        return courseId;
    }

    public int moduleId() {
        return moduleId;
    }

    public String location() {
        return location;
    }

    public String suspendData() {
        return suspendData;
    }

    public int progress() {
        return progress;
    }

    public String dateTime() {
        return dateTime;
    }
}
