/*
 * Carries one image's path, three timestamps, name, date label and a selection flag, so a list can
 * travel between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the seven fields in the same order; CREATOR is what the platform uses to rebuild models
 * from a Parcel.
 */
package com.lorsaria.bigphotos.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image row read from MediaStore, with the selection flag the history lists toggle.
 */
public class ImageModel implements Parcelable {

    /**
     * Android finds this static field by name when unparcelling; newArray returns an array of the
     * given size with every slot null.
     */
    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    private String path;
    private long dateAdded;
    private long dateModified;
    private long dateTaken;
    private String name;
    private String date;
    private boolean isSelected;

    public ImageModel(String path, long dateAdded, long dateModified, long dateTaken, String name,
                      String date) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.dateTaken = dateTaken;
        this.name = name;
        this.date = date;
    }

    /**
     * Reads path, the three longs, name, date and then the flag, exactly as writeToParcel writes
     * them; reordering either side shifts values into the wrong fields.
     */
    protected ImageModel(Parcel in) {
        path = in.readString();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        dateTaken = in.readLong();
        name = in.readString();
        date = in.readString();
        // The flag is stored as an int: writeToParcel writes 1 for true and 0 for false, and only
        // 1 reads back as true.
        isSelected = in.readInt() == 1;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getDateModified() {
        return dateModified;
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
        dest.writeString(path);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeLong(dateTaken);
        dest.writeString(name);
        dest.writeString(date);
        dest.writeInt(isSelected ? 1 : 0);
    }
}
