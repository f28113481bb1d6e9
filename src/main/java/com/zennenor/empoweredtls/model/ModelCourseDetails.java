package com.zennenor.empoweredtls.model;

/**
 * A course of the course list. status is the learner's progress ("notstarted", "inprogress",
 * "completed"); courseApprovalStatus is the access request state ("", "Requested", "Rejected",
 * "Enrolled"); isPreRequisiteCourse is the text "True" or "False".
 */
public class ModelCourseDetails {
    private int courseId;
    private String code;
    private String title;
    private String description;
    private String thumbnailPath;
    private String courseType;
    private String status;
    private String courseApprovalStatus;
    private String isPreRequisiteCourse;
    private float courseRating;
    private boolean isCourseApplicable;

    public int getCourseId() {
        return courseId;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourseApprovalStatus() {
        return courseApprovalStatus;
    }

    public void setCourseApprovalStatus(String courseApprovalStatus) {
        this.courseApprovalStatus = courseApprovalStatus;
    }

    public String getIsPreRequisiteCourse() {
        return isPreRequisiteCourse;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public boolean isCourseApplicable() {
        return isCourseApplicable;
    }

    public void setCourseApplicable(boolean courseApplicable) {
        isCourseApplicable = courseApplicable;
    }
}
