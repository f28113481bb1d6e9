package com.zennenor.empoweredtls.model;

import java.util.List;

/**
 * A module's schedules: the list to request from, or the registered one, and the overall status
 * ("", Inprogress, Completed, InComplete).
 */
public class ModelILTSchedule {
    private List<ModelRequestScheduleDetails> requestScheduleDetailsList;
    private ModelRequestScheduleDetailsForRegistered requestScheduleDetailsForRegistered;
    private String overallStatus;

    public List<ModelRequestScheduleDetails> getRequestScheduleDetailsList() {
        return requestScheduleDetailsList;
    }

    public ModelRequestScheduleDetailsForRegistered getRequestScheduleDetailsForRegistered() {
        return requestScheduleDetailsForRegistered;
    }

    public String getOverallStatus() {
        return overallStatus;
    }
}
