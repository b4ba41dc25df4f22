/*
 * Reads images from the external media store and turns each row into an ImageModel, newest
 * modification first. Both queries ask for the same five columns and build models the same way;
 * queryAllImages leaves out paths containing a /Big Photos/ folder, while queryImagesByPath keeps
 * only paths containing the given text. The database returns rows by modification time ascending,
 * and each method then re-sorts in memory in descending order.
 */
package com.lorsaria.bigphotos.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lorsaria.bigphotos.datalayers.model.ImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreImageLoader {

    private ContentResolver contentResolver;
    private Context context;
    private List<String> pathList;

    public MediaStoreImageLoader(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        pathList = new ArrayList<>();
    }

    public List<ImageModel> queryAllImages() {
        List<ImageModel> imageFiles = new ArrayList<>();

        //Here we would query the media content provider to return us a cursor containing the images
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.DATE_MODIFIED,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.DISPLAY_NAME
                },
                MediaStore.Images.Media.DATA + " NOT LIKE '%/Big Photos/%'",
                null,
                MediaStore.Images.Media.DATE_MODIFIED
        );

        // The selection uses SQL LIKE with % on both sides, so a /Big Photos/ segment anywhere in
        // the path excludes the image; a null cursor or no rows gives an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                Long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                Long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                Long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                // Unlike queryImagesByPath, the modification time first goes through
                // DateUtils.toDayEpochSeconds, and that converted value is what the sort below
                // compares; the date text comes from dateTaken.
                ImageModel imageModel = new ImageModel(imagePath,
                        dateAdded,
                        DateUtils.toDayEpochSeconds(dateModified),
                        dateTaken,
                        displayName,
                        DateUtils.formatDate(dateTaken)
                );
                imageFiles.add(imageModel);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // Descending: for modification values 200 and 100 the comparator returns -1, putting 200
        // first; equal values keep the database order because Collections.sort is stable.
        Collections.sort(imageFiles, (imageModel1, imageModel2) -> {
            long dateModified1 = imageModel1.getDateModified();
            long dateModified2 = imageModel2.getDateModified();
            return dateModified1 > dateModified2 ? -1 : dateModified1 == dateModified2 ? 0 : 1;
        });


        return imageFiles;
    }

    public List<ImageModel> queryImagesByPath(String folderPath) {
        List<ImageModel> imageFiles = new ArrayList<>();

        //Here we would query the media content provider to return us a cursor containing the images

        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.DATE_MODIFIED,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.DISPLAY_NAME
                },
                MediaStore.Images.Media.DATA + " like ? ",
                new String[]{"%" + folderPath + "%"},
                MediaStore.Images.Media.DATE_MODIFIED
        );

        // The folder text is bound inside %...%, so it matches anywhere in the path and any % or _
        // in it acts as a wildcard; for example 'Cam' also matches '/DCIM/Camera/'.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                Long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                Long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                Long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));


                // The raw modification time is stored here, so this list sorts by exact time
                // rather than by the converted value used in queryAllImages.
                ImageModel imageModel = new ImageModel(imagePath,
                        dateAdded,
                        dateModified,
                        dateTaken,
                        displayName,
                        DateUtils.formatDate(dateTaken)
                );
                imageFiles.add(imageModel);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        Collections.sort(imageFiles, new Comparator<ImageModel>() {
            @Override
            public int compare(ImageModel imageModel1, ImageModel imageModel2) {
                long dateModified1 = imageModel1.getDateModified();
                long dateModified2 = imageModel2.getDateModified();
                return dateModified1 > dateModified2 ? -1 : dateModified1 == dateModified2 ? 0 : 1;
            }
        });


        return imageFiles;
    }

}
