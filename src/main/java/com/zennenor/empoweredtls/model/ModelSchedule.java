/*
 * Read-only schedule record. It is Serializable because ModelScheduleNewDetails, which is
 * Serializable, keeps a list of these, and Java serialization needs every element to be
 * serializable too.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * One schedule of a classroom module: where and when it is held.
 */
public class ModelSchedule implements Serializable {
    private int scheduleID;
    private String place;
    private String scheduleCode;
    /**
     * Start and end details stay as the text received, because the class parses no dates or times.
     */
    private String scheduleStartTimeDetails;
    private String scheduleEndTimeDetails;
    private String venue;

    public int getScheduleID() {
        return scheduleID;
    }

    public String getPlace() {
        return place;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getScheduleStartTimeDetails() {
        return scheduleStartTimeDetails;
    }

    public String getScheduleEndTimeDetails() {
        return scheduleEndTimeDetails;
    }

    public String getVenue() {
        return venue;
    }
}
