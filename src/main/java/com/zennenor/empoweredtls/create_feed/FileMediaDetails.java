/*
 * Describes one on-device media item: content URI, name, size, MIME type, paths and a selection
 * flag. SerializedName gives its Gson field names, and Parcelable lets it travel in Intents and
 * Bundles. Equality and hashing use only the absolute path, so list lookups and cache keys match
 * separate instances of the same file.
 */
package com.zennenor.empoweredtls.create_feed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FileMediaDetails implements Parcelable {

    @SerializedName("contentURI")
    private Uri contentUri;
    @SerializedName("name")
    private String name;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("dateAdded")
    private String dateAdded;
    @SerializedName("size")
    private int size;
    @SerializedName("absolutePath")
    private String absolutePath;
    @SerializedName("relativePath")
    private String relativePath;
    @SerializedName("isSelected")
    private boolean selected = false;

    /**
     * No-argument constructor; fields are filled through the setters.
     */
    public FileMediaDetails() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side corrupts
     * every field after the change.
     */
    protected FileMediaDetails(Parcel in) {
        contentUri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        dateAdded = in.readString();
        size = in.readInt();
        absolutePath = in.readString();
        relativePath = in.readString();
        // The boolean travels as one byte, where any non-zero value means selected.
        selected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR for the system to rebuild instances and arrays.
     */
    public static final Creator<FileMediaDetails> CREATOR = new Creator<FileMediaDetails>() {
        @Override
        public FileMediaDetails createFromParcel(Parcel in) {
            return new FileMediaDetails(in);
        }

        @Override
        public FileMediaDetails[] newArray(int size) {
            return new FileMediaDetails[size];
        }
    };

    public String getAbsolutePath() {
        return absolutePath;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public void setAbsolutePath(String path) {
        this.absolutePath = path;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelativePath(String path) {
        this.relativePath = path;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeParcelable(contentUri, i);
        parcel.writeString(name);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(mimeType);
        parcel.writeString(dateAdded);
        parcel.writeInt(size);
        parcel.writeString(absolutePath);
        parcel.writeString(relativePath);
        parcel.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileMediaDetails)) return false;
        FileMediaDetails that = (FileMediaDetails) o;
        return Objects.equals(getAbsolutePath(), that.getAbsolutePath());
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same single field.
        return Objects.hash(getAbsolutePath());
    }
}
