package com.zennenor.empoweredtls.model;

/**
 * One day of a schedule ("yyyy-MM-ddTHH:mm:ss"); its status is "NA" on a class day, else the
 * holiday's name.
 */
public class ModelAttendanceCalender {
    private String attendanceDate;
    private String attendanceStatus;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }
}
