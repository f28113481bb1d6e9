package com.zennenor.empoweredtls.model;

/**
 * A Microsoft Teams meeting of a webinar schedule: its join link, shown only when scheduling is
 * enabled.
 */
public class ModelMSTeamsDetails {
    private String teamsLink;
    private String scheduleTime;
    private boolean enableSchedule;

    public boolean isEnableSchedule() {
        return enableSchedule;
    }

    public String getTeamsLink() {
        return teamsLink;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }
}
