package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A module of a course, handed to the players as the "Module" extra. status is the learner's
 * progress ("notstarted", "inprogress", "completed").
 */
public class ModelCourseModules implements Parcelable {
    private int moduleId;
    private String status;

    public int getModuleId() {
        return moduleId;
    }

    public String getStatus() {
        return status;
    }

    protected ModelCourseModules(Parcel in) {
        moduleId = in.readInt();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(moduleId);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelCourseModules> CREATOR = new Creator<ModelCourseModules>() {
        @Override
        public ModelCourseModules createFromParcel(Parcel in) {
            return new ModelCourseModules(in);
        }

        @Override
        public ModelCourseModules[] newArray(int size) {
            return new ModelCourseModules[size];
        }
    };
}
