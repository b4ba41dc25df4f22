/*
 * Holds process-wide static state that screens and helpers read and write directly: screen size,
 * ad consent and the ads flag, lists of background, frame and sticker resources, bitmaps kept for
 * reuse, preference key names, output folder paths, the crop stroke width and the text color
 * palette. Nothing here sets values at runtime except the initialisers, so each field holds its
 * default until other code assigns it.
 */
package com.lorsaria.bigphotos.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.Consent;
import com.lorsaria.bigphotos.datalayers.model.FrameModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppGlobals {

    /**
     * DialogHelper sizes its dialogs from this value as width minus a tenth, e.g. 1080 gives 972;
     * it stays 0 until set elsewhere.
     */
    public static int screenWidth;

    //ads
    public static Consent consent = null;
    public static boolean adsEnabled = true;

    /**
     * Start empty; they are filled only by code that assigns into them.
     */
    public static List<Integer> backgroundResIds = new ArrayList<>();
    public static List<FrameModel> frameModels = new ArrayList<>();
    public static List<Integer> stickerResIds = new ArrayList<>();
    public static boolean sharing = false;

    public static Bitmap previewBitmap;

    public static int screenHeight;

    public static Bitmap cachedBitmap;

    /**
     * Package-private, unlike the other key names below, so only classes in this package can read
     * it.
     */
    static String adDataFileKey = "adDataFile";
    public static String appDataFileSentKey = "appDataFileSent";
    public static String lastAppVersionKey = "lastAppVersion";
    public static String launchedFromNotifKey = "launchedFromNotif";

    //directory path

    public static final String photoDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "Big Photos" + File.separator + "Photo";

    /**
     * Each folder path is computed once when the class loads: the external storage root, then "Big
     * Photos", then a subfolder, e.g. a root of /sdcard gives /sdcard/Big Photos/Crop Photo.
     */
    public static final String cropPhotoDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "Big Photos" + File.separator + "Crop Photo";

    public static final String framePhotoDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "Big Photos" + File.separator + "Frame Photo";

    public static final String collagePhotoDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "Big Photos" + File.separator + "Collage Photo";

    /**
     * Stroke width in dp of the crop outline drawn by DrawView; the crop screen's seek bar sets it.
     */
    public static int cropStrokeWidthDp = 5;

    /**
     * Palette in display order; the text dialog maps a tapped list position straight to the entry
     * at that index, so reordering changes which color each position applies.
     */
    public static int[] colorResIds = new int[]{
            R.color.color_1,
            R.color.color_2,
            R.color.color_3,
            R.color.color_4,
            R.color.color_5,
            R.color.color_6,
            R.color.color_7,
            R.color.color_8,
            R.color.color_9,
            R.color.color_10,
            R.color.color_11,
            R.color.color_13,
            R.color.color_14,
            R.color.color_15,
            R.color.color_16,
            R.color.color_17,
            R.color.color_18,
            R.color.color_19,
            R.color.color_20,
            R.color.color_21,
            R.color.color_22,
            R.color.color_23,
            R.color.color_24,
            R.color.color_25

    };
}
