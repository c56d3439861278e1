/*
 * Holds the five share texts and lets them travel in an Intent or Bundle as a Parcelable. The
 * Parcel constructor reads the fields in the order writeToParcel writes them, and CREATOR is the
 * entry point Android uses to rebuild an object.
 */
package com.ellafen.locomotive.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** What the shop page asks to share (parsed from its JSON). */
public class ShareBean implements Parcelable {
    private String url;
    private String title;
    private String img;
    private String content;
    private String username;

    public String getUrl() { return url; }

    public String getTitle() { return title; }

    public String getImg() { return img; }

    public String getContent() { return content; }

    public String getUsername() { return username; }

    /**
     * The read order must match writeToParcel exactly; reordering either side swaps values between
     * fields.
     */
    protected ShareBean(Parcel in) {
        url = in.readString();
        title = in.readString();
        img = in.readString();
        content = in.readString();
        username = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(content);
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        // Zero: no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by reflection; newArray sizes arrays for
     * Parcel.readTypedArray and similar calls.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) { return new ShareBean(in); }

        @Override
        public ShareBean[] newArray(int size) { return new ShareBean[size]; }
    };
}
