/*
 * A parcelable record of one style with public fields and getters; the creator rebuilds it through
 * the constructor.
 */
package com.example.edgelivebackground.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One downloadable wallpaper style: type 0 is an edge effect and 1 a video; url is the effect in
 * storage and preview its picture there.
 */
public final class Style implements Parcelable {
    public int type;
    public String url;
    public String preview;

    public static final Parcelable.Creator<Style> CREATOR = new Parcelable.Creator<Style>() {
        @Override
        public Style createFromParcel(Parcel in) {
            // Reads must follow the order of writeToParcel, an int and then two strings, so adding
            // a field means changing both places.
            return new Style(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public Style[] newArray(int size) {
            return new Style[size];
        }
    };

    public Style(int type, String url, String preview) {
        this.type = type;
        this.url = url;
        this.preview = preview;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPreview() {
        return preview;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeString(url);
        parcel.writeString(preview);
    }
}
