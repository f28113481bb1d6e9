/*
 * Serves as one model for a course card, a see-all card and the course detail screen, so for any
 * one use many fields stay unset at false, 0 or null. Most fields have only getters and are filled
 * through reflection. A few setters let a screen change status, approval, pre-assessment,
 * applicability and module order in place. The object crosses a Parcel as one JSON string:
 * writeToParcel writes it and CREATOR parses it back into a new object.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A course of the course list. status is the learner's progress ("notstarted", "inprogress",
 * "completed"); courseApprovalStatus is the access request state ("", "Requested", "Rejected",
 * "Enrolled"); isPreRequisiteCourse is the text "True" or "False".
 */
public class ModelCourseDetails implements Parcelable {
    private int courseId;
    private String code;
    private String title;
    private String description;
    private String thumbnailPath;
    private String courseType;
    private String status;
    private String courseApprovalStatus;
    private String isPreRequisiteCourse;
    /**
     * courseRating is a float, so a half rating such as 3.5 can be held.
     */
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

    /**
     * Setters change only this object; a copy made through the Parcel is a separate object and
     * does not see the change.
     */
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

    // a "see all" card in place of a course (CourseDetailsAdapter)
    private boolean isMoreLayout;

    /**
     * isMoreLayout has no setter, so outside reflection it stays false.
     */
    public boolean isMoreLayout() {
        return isMoreLayout;
    }

    // course details and modules
    private String language;
    private int progressPercentage;
    private int completionPeriodDays;
    private int duration;
    private int courseCreditPoints;
    private String preAssessmentStatus;
    private String assessmentStatus;
    private String feedbackStatus;
    private String assignmentStatus;
    private int feedbackId;
    private int assignmentId;
    /**
     * These flags are false unless set, so a key that is left out reads as false.
     */
    private boolean isAdaptiveLearning;
    private boolean isPreAssessment;
    private boolean isAssessment;
    private boolean isFeedback;
    private boolean isAssignment;
    private boolean isCertificateIssued;
    /**
     * These lists stay null when never filled. Unlike the option getters of the question models,
     * these getters return null as it is, so callers must check.
     */
    private List<Integer> moduleSequenceList;
    private List<ModelSection> sections;
    private List<ModelCourseModules> modulesList;

    public String getLanguage() {
        return language;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public int getCompletionPeriodDays() {
        return completionPeriodDays;
    }

    public int getDuration() {
        return duration;
    }

    public int getCourseCreditPoints() {
        return courseCreditPoints;
    }

    public String getPreAssessmentStatus() {
        return preAssessmentStatus;
    }

    public void setPreAssessmentStatus(String preAssessmentStatus) {
        this.preAssessmentStatus = preAssessmentStatus;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public boolean isAdaptiveLearning() {
        return isAdaptiveLearning;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public void setPreAssessment(boolean isPreAssessment) {
        this.isPreAssessment = isPreAssessment;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public boolean isAssignment() {
        return isAssignment;
    }

    public boolean isCertificateIssued() {
        return isCertificateIssued;
    }

    public List<Integer> getModuleSequenceList() {
        return moduleSequenceList;
    }

    /**
     * Replaces the list reference; it does not copy the list it is given.
     */
    public void setModuleSequenceList(List<Integer> moduleSequenceList) {
        this.moduleSequenceList = moduleSequenceList;
    }

    public List<ModelSection> getSections() {
        return sections;
    }

    public List<ModelCourseModules> getModulesList() {
        return modulesList;
    }

    /** Travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A default Gson writes every non-transient field, including the nested sections and
        // modules, as one string and leaves null fields out. For example, status "inprogress" goes
        // out as "status":"inprogress" and comes back on the new object.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds only a string and no file descriptors.
        return 0;
    }

    public static final Creator<ModelCourseDetails> CREATOR = new Creator<ModelCourseDetails>() {
        @Override
        public ModelCourseDetails createFromParcel(Parcel in) {
            // Reads back the one string that writeToParcel wrote; if either side changes what it
            // writes or reads, the other must match or parsing fails.
            return new Gson().fromJson(in.readString(), ModelCourseDetails.class);
        }

        @Override
        public ModelCourseDetails[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ModelCourseDetails[size];
        }
    };
}
