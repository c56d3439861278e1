// Stand-in for PictureSelector (com.luck.picture.lib, in the modified 2.x form the app calls): no build
// for the support library is served here. One picked picture: its path (file or URL) and the time it
// was added to the device (seconds, MediaStore DATE_ADDED); it travels in intents and serialized beans.
// The stand-in neither crops nor compresses, so isCut()/isCompressed() are false and callers use getPath().
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LocalMedia implements Serializable, Parcelable {
    private String path;
    private long createtime;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Nothing is compressed here. */
    public String getCompressPath() {
        return null;
    }

    /** Nothing is cropped here. */
    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public boolean isCut() {
        return false;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(createtime);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            LocalMedia media = new LocalMedia();
            media.path = source.readString();
            media.createtime = source.readLong();
            return media;
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
