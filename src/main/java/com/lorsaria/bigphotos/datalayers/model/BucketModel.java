/*
 * Holds one group of photos: a title, latitude and longitude kept as strings, either a single
 * image path or a list of paths, a nested list of sub-groups, a date taken, a month label and a
 * count. Each constructor fills a different subset of fields and leaves the rest null or zero. The
 * two lists start empty unless a constructor replaces them. The two comparators order groups by
 * title descending or by month text ascending.
 */
package com.lorsaria.bigphotos.datalayers.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class BucketModel implements Serializable {

    public String title;
    public String lat;
    public String lng;
    public String imagePath;
    /**
     * Starts as an empty list. Constructors taking a list assign the caller's own list object, so
     * later edits by the caller show here, and a null argument leaves this null.
     */
    public ArrayList<String> lstImageList = new ArrayList<>();
    public ArrayList<BucketModel> lstBucketImageList = new ArrayList<BucketModel>();
    public int dateTaken;
    /**
     * No constructor sets this, so it stays 0 until setImageCount is called.
     */
    public int imageCount;
    public String month;

    public BucketModel(String title, String imagePath, int dateTaken) {
        this.title = title;
        this.imagePath = imagePath;
        this.dateTaken = dateTaken;
    }

    /**
     * Argument order here is lat, lng, path, while the four-argument constructor below takes the
     * path first; swapping them still compiles since all are strings.
     */
    public BucketModel(String lat, String lng, String imagePath) {
        this.lat = lat;
        this.lng = lng;
        this.imagePath = imagePath;
    }

    public BucketModel(String imagePath, String title, String lat, String lng) {
        this.imagePath = imagePath;
        this.title = title;
        this.lat = lat;
        this.lng = lng;
    }

    public BucketModel(String lat, String lng, String title, String imagePath, int dateTaken, String month) {
        this.lat = lat;
        this.lng = lng;
        this.title = title;
        this.imagePath = imagePath;
        this.dateTaken = dateTaken;
        this.month = month;
    }

    /**
     * Leaves both lists empty and every other field null or 0.
     */
    public BucketModel() {

    }

    public BucketModel(String title, String lat, String lng, ArrayList<String> lstImageList) {
        this.title = title;
        this.lat = lat;
        this.lng = lng;
        this.lstImageList = lstImageList;
    }

    public BucketModel(String lat, String lng, String title, ArrayList<String> lstImagePath, int dateTaken) {
        this.lat = lat;
        this.lng = lng;
        this.title = title;
        this.lstImageList = lstImagePath;
        this.dateTaken = dateTaken;
    }

    public BucketModel(String lat, String lng, String title, ArrayList<String> lstImagePath, int dateTaken, String month) {
        this.lat = lat;
        this.lng = lng;
        this.title = title;
        this.lstImageList = lstImagePath;
        this.dateTaken = dateTaken;
        this.month = month;
    }

    public BucketModel(String lat, String lng, ArrayList<String> lstImageList) {
        this.lat = lat;
        this.lng = lng;
        this.lstImageList = lstImageList;
    }

    public BucketModel(String title, ArrayList<String> lstImageList, String month) {
        this.title = title;
        this.lstImageList = lstImageList;
        this.month = month;
    }

    public BucketModel(String title, ArrayList<String> lstImagePath, ArrayList<BucketModel> lstBucketImagePath, String month) {
        this.title = title;
        this.lstImageList = lstImagePath;
        this.lstBucketImageList = lstBucketImagePath;
        this.month = month;
    }


    /**
     * Sorts by title in reverse String order: comparing "Beach" with "Autumn" returns
     * "Autumn".compareTo("Beach"), a negative value, so "Beach" comes first. Both items must be
     * BucketModel with non-null titles, or the cast or compareTo throws.
     */
    public static Comparator<Object> sortByTitleDescending = new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {

            String title1 = ((BucketModel) o1).getTitle();
            String title2 = ((BucketModel) o2).getTitle();

            return title2.compareTo(title1);

        }
    };

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(int dateTaken) {
        this.dateTaken = dateTaken;
    }

    public ArrayList<BucketModel> getLstBucketImageList() {
        return lstBucketImageList;
    }

    public void setLstBucketImageList(ArrayList<BucketModel> lstBucketImageList) {
        this.lstBucketImageList = lstBucketImageList;
    }

    public ArrayList<String> getLstImageList() {
        return lstImageList;
    }

    public void setLstImageList(ArrayList<String> lstImageList) {
        this.lstImageList = lstImageList;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Sorts by month in plain String order, so the result follows the text of the labels, for
     * example "April" before "January", and a null month throws.
     */
    public static class CustomComparator implements Comparator<BucketModel> {
        @Override
        public int compare(BucketModel o1, BucketModel o2) {
            return o1.getMonth().compareTo(o2.getMonth());
        }
    }

}
