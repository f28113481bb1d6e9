/*
 * Holds one course module as read from server JSON and carries it between Android components as a
 * Parcelable. writeToParcel turns the whole object, including the webinar schedule fields and
 * meeting lists, into one JSON string with Gson. CREATOR parses that string back into a new
 * instance, so every instance field survives the trip without per-field parcel code. Getters
 * expose the values as received, and the few setters change status, language and path fields on
 * this instance only.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A module of a course. moduleType is "SCORM", "nonSCORM", "Document", "Video", "Audio",
 * "YouTube", "ExternalLink", "Assessment", "Classroom", "webinar", "vilt" or "microlearning"; path
 * and zipPath are stored encoded (HashUtils). status and the *Status fields are "notstarted",
 * "incompleted" or "completed".
 */
public class ModelCourseModules implements Parcelable {
    /**
     * Gson maps JSON keys to these field names exactly as written, so the booleans read keys such
     * as "isAssessment". Renaming a field changes both what is parsed from the server and what
     * goes into the parcel.
     */
    private int moduleId;
    private String moduleName;
    private String moduleType;
    private String actualModuleType;
    private String description;
    private String path;
    private String zipPath;
    private String status;
    private String preAssessmentStatus;
    private String assessmentStatus;
    private String feedbackStatus;
    private String waiverStatus;
    private String trainingRequestStatus;
    private String scheduleCode;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String address;
    private String placeName;
    private String city;
    private String youtubeVideoId;
    private String videoSeekedLocation;
    private String selectedLanguageCode;
    private String multiLangContentPath;
    private String internalPath;
    private int feedbackId;
    private boolean isAssessment;
    private boolean isPreAssessment;
    private boolean isFeedback;
    private boolean isMultilingual;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getActualModuleType() {
        return actualModuleType;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public String getZipPath() {
        return zipPath;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The new value lives only in this object until it is parcelled again, because writeToParcel
     * serialises the current field values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPreAssessmentStatus() {
        return preAssessmentStatus;
    }

    /**
     * Each status setter overwrites one field and leaves the others alone. So a module's status
     * can read completed while its feedbackStatus still reads notstarted.
     */
    public void setPreAssessmentStatus(String preAssessmentStatus) {
        this.preAssessmentStatus = preAssessmentStatus;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public void setAssessmentStatus(String assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getWaiverStatus() {
        return waiverStatus;
    }

    public String getTrainingRequestStatus() {
        return trainingRequestStatus;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getCity() {
        return city;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public String getVideoSeekedLocation() {
        return videoSeekedLocation;
    }

    public String getSelectedLanguageCode() {
        return selectedLanguageCode;
    }

    public void setSelectedLanguageCode(String selectedLanguageCode) {
        this.selectedLanguageCode = selectedLanguageCode;
    }

    public String getMultiLangContentPath() {
        return multiLangContentPath;
    }

    public void setMultiLangContentPath(String multiLangContentPath) {
        this.multiLangContentPath = multiLangContentPath;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public boolean isMultilingual() {
        return isMultilingual;
    }

    /** Travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson's defaults leave out static fields such as CREATOR and any field that is null. So a
        // null status is simply absent from the string and is still null on the other side.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only a string and no file descriptors.
        return 0;
    }

    public static final Creator<ModelCourseModules> CREATOR = new Creator<ModelCourseModules>() {
        @Override
        public ModelCourseModules createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel, so the two methods must stay
            // symmetric. Gson builds the object through the no-argument constructor, so field
            // initialisers run before the parsed values are set.
            return new Gson().fromJson(in.readString(), ModelCourseModules.class);
        }

        @Override
        public ModelCourseModules[] newArray(int size) {
            // A plain array of the given size for Android to fill with parsed modules.
            return new ModelCourseModules[size];
        }
    };

    /** A webinar or vILT module's schedule, its logo and its meetings (none when the JSON has none). */
    private int scheduleID;
    private String eventLogo;
    /**
     * Both lists start empty, so a module whose JSON or parcel string lacks the key returns an
     * empty list of size 0 instead of null.
     */
    private List<ModelMSTeamsDetails> modelMSTeamsDetailsList = new ArrayList<>();
    private List<ModelZoomDetails> modelZoomDetailsList = new ArrayList<>();

    public int getScheduleID() {
        return scheduleID;
    }

    public String getEventLogo() {
        return eventLogo;
    }

    public List<ModelMSTeamsDetails> getModelMSTeamsDetailsList() {
        return modelMSTeamsDetailsList;
    }

    public List<ModelZoomDetails> getModelZoomDetailsList() {
        return modelZoomDetailsList;
    }
}
