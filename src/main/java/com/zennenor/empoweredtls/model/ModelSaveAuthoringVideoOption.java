package com.zennenor.empoweredtls.model;

/**
 * The option chosen for a question popup of an interactive video.
 */
public class ModelSaveAuthoringVideoOption {
    private int courseId;
    private int videoPopupId;
    private int popupOptionId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setVideoPopupId(int videoPopupId) {
        this.videoPopupId = videoPopupId;
    }

    public void setPopupOptionId(int popupOptionId) {
        this.popupOptionId = popupOptionId;
    }
}
