/*
 * Carries a frame choice (an int image value, a location string and a selected flag) and can be
 * passed between Android components as a Parcelable.
 */
package com.lorsaria.bigphotos.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FrameModel implements Parcelable {

    /**
     * Android uses this to rebuild objects and arrays from a Parcel, through the protected Parcel
     * constructor.
     */
    public static final Creator<FrameModel> CREATOR = new Creator<FrameModel>() {
        @Override
        public FrameModel createFromParcel(Parcel in) {
            return new FrameModel(in);
        }

        @Override
        public FrameModel[] newArray(int size) {
            return new FrameModel[size];
        }
    };

    private int frameImage;
    private String frameLocation;
    private boolean isSelected;

    public FrameModel(int frameImage, String frameLocation) {
        this.frameImage = frameImage;
        this.frameLocation = frameLocation;
    }


    /**
     * Reads fields in the order writeToParcel writes them: int, string, then int; changing either
     * order mixes up fields.
     */
    protected FrameModel(Parcel in) {
        frameImage = in.readInt();
        frameLocation = in.readString();
        isSelected = in.readInt() == 1;
    }

    public int getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(int frameImage) {
        this.frameImage = frameImage;
    }

    public String getFrameLocation() {
        return frameLocation;
    }

    public void setFrameLocation(String frameLocation) {
        this.frameLocation = frameLocation;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(frameImage);
        dest.writeString(frameLocation);
        // The flag travels as 1 or 0, and any value other than 1 reads back as false.
        dest.writeInt(isSelected ? 1 : 0);
    }
}
