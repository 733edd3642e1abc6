/*
 * Parcelable record of one picked file or document, passed between screens in intent extras such
 * as selectedMediaFiles. Identity is the path alone: equals and hashCode look only at path. Two
 * entries with the same path but different uris therefore count as equal and collapse in
 * hash-based collections. Two entries with null paths are equal too.
 */
package com.zennenor.compasslearningacademy.create_feed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FileMediaDetails implements Parcelable {


    private Uri uri;
    private String mimeType;
    private int width;
    private int height;
    private String displayName;
    private String croppedPath;
    private int rotation;
    private String path;
    private String fileName;
    private boolean cropped = false;



    public FileMediaDetails() {

    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setCroppedPath(String croppedPath) {
        this.croppedPath = croppedPath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both methods together, or values shift into the wrong fields.
     */
    protected FileMediaDetails(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        displayName = in.readString();
        croppedPath = in.readString();
        rotation = in.readInt();
        path = in.readString();
        fileName = in.readString();
        // The boolean travels as one byte, and any nonzero value reads back as true.
        cropped = in.readByte() != 0;
    }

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

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileMediaDetails)) return false;
        FileMediaDetails that = (FileMediaDetails) o;
        return Objects.equals(getPath(), that.getPath());
    }

    /**
     * Hashes the same single field that equals compares, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getPath());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(displayName);
        dest.writeString(croppedPath);
        dest.writeInt(rotation);
        dest.writeString(path);
        dest.writeString(fileName);
        dest.writeByte((byte) (cropped ? 1 : 0));
    }
}
