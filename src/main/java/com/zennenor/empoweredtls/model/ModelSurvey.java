package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A survey of the survey list. id identifies the survey itself; lcmsId is the id its questions and
 * nesting are stored under. Passed to the question screens as the "ModelSurvey" extra.
 */
public class ModelSurvey implements Parcelable {
    private int id;
    private int lcmsId;
    private String surveySubject;

    public ModelSurvey() {
    }

    protected ModelSurvey(Parcel in) {
        id = in.readInt();
        lcmsId = in.readInt();
        surveySubject = in.readString();
    }

    public static final Creator<ModelSurvey> CREATOR = new Creator<ModelSurvey>() {
        @Override
        public ModelSurvey createFromParcel(Parcel in) {
            return new ModelSurvey(in);
        }

        @Override
        public ModelSurvey[] newArray(int size) {
            return new ModelSurvey[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public String getSurveySubject() {
        return surveySubject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(lcmsId);
        dest.writeString(surveySubject);
    }
}
