/*
 * Holds one meeting's link, name, creation flag, id, schedule code and start/end date and time,
 * read from JSON by Gson under the keys in each annotation. It is Parcelable, so it can be passed
 * between Android components in an Intent or Bundle. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR calls that constructor to rebuild an
 * instance. A field added later must go in at the same position in both methods. The class has
 * getters only, so values come from Gson or a Parcel.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelZoomDetails implements Parcelable {
    @SerializedName("zoom_link")
    private String zoomLink;

    @SerializedName("is_zoom_created")
    private String isZoomCreated;

    @SerializedName("zoom_name")
    private String zoomName;

    @SerializedName("id")
    private int id;

    @SerializedName("scheduleCode")
    private String scheduleCode;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("scheduleTime")
    private String scheduleTime;

    @SerializedName("enableSchedule")
    private boolean enableSchedule;

    /**
     * Read order must match writeToParcel field for field: a Parcel has no keys, so one swapped or
     * missing read shifts every later value into the wrong field.
     */
    protected ModelZoomDetails(Parcel in) {
        zoomLink = in.readString();
        isZoomCreated = in.readString();
        zoomName = in.readString();
        id = in.readInt();
        scheduleCode = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        endDate = in.readString();
        startDate = in.readString();
        scheduleTime = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        enableSchedule = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray returns an array of
     * the given size with every slot null.
     */
    public static final Creator<ModelZoomDetails> CREATOR = new Creator<ModelZoomDetails>() {
        @Override
        public ModelZoomDetails createFromParcel(Parcel in) {
            return new ModelZoomDetails(in);
        }

        @Override
        public ModelZoomDetails[] newArray(int size) {
            return new ModelZoomDetails[size];
        }
    };

    public static Creator<ModelZoomDetails> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero means no file descriptors are written into the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIsZoomCreated() {
        return isZoomCreated;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getZoomLink() {
        return zoomLink;
    }

    public String getZoomName() {
        return zoomName;
    }

    public boolean isEnableSchedule() {
        return enableSchedule;
    }

    /**
     * Write order here defines the Parcel layout that the Parcel constructor reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zoomLink);
        dest.writeString(isZoomCreated);
        dest.writeString(zoomName);
        dest.writeInt(id);
        dest.writeString(scheduleCode);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(endDate);
        dest.writeString(startDate);
        dest.writeString(scheduleTime);
        dest.writeByte((byte) (enableSchedule ? 1 : 0));
    }
}
