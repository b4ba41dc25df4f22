/*
 * Helpers for showing images, for one text data file in the app's private data directory, and for
 * writing bitmaps as PNG files. All three data-file methods build the same path from the data
 * directory and AppGlobals.adDataFileKey, so saving, reading and deleting act on one file. Collage
 * saving renders the view with renderViewToBitmap, writes it to a target such as one from
 * createImageFile, then registers it with the media store. Most errors are caught and logged
 * rather than thrown.
 */
package com.lorsaria.bigphotos.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.listeners.ActionCallback;
import com.lorsaria.bigphotos.utils.logging.Logger;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class AdCache {

    public static void loadImage(ImageView imageView, String imagePath, String imageTitle,
                                 TextView textView, Activity activity) {
        // Both views must be non-null or nothing happens, not even the title; Glide first shows a
        // copy at 20% of full size, then the full image.
        if (textView != null && imageView != null) {
            textView.setText(imageTitle);
            try {
                Glide.with(activity).load(imagePath).thumbnail(0.2f).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void saveToDataFile(Context context, String data) {
        String path = context.getApplicationInfo().dataDir + "/" + AppGlobals.adDataFileKey;

        // FileWriter truncates any existing file, so each save replaces the whole previous
        // contents.
        try (FileWriter out = new FileWriter(path)) {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readDataFile(Context context) {
        String path = context.getApplicationInfo().dataDir + "/" + AppGlobals.adDataFileKey;

        File file = new File(path);
        try (FileInputStream stream = new FileInputStream(file)) {
            // available() is taken as the file length and one read fills the buffer; bytes are
            // decoded with the platform default charset.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);

            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when the file is missing or unreadable, so callers get an empty string, never
        // null.
        return "";


    }

    public static void deleteDataFile(Context context) {
        String path = context.getApplicationInfo().dataDir + "/" + AppGlobals.adDataFileKey;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }


    public static void ensureDirectory(String directory) {
        File fileDirectory = new File(directory);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
    }



    public static String saveCropBitmap(Bitmap croppedBitmap, Context context) {
        File fileDirectory = new File(AppGlobals.cropPhotoDirPath);

        // Names have one-second precision, so two crops saved within one second share a name and
        // the later write replaces the earlier; the directory must already exist.
        File savedFile = new File(fileDirectory, AdCache.createCropFileName() + ".png");
        Logger.logError("savedBitmap", savedFile.getAbsolutePath());

        try (FileOutputStream out = new FileOutputStream(savedFile)) {
            // PNG is lossless, so the 85 quality value has no effect.
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
            out.flush();
        } catch (Exception e) {
            Log.e("tag", "Error writing bitmap", e);
        }

        // The path is returned even when writing failed.
        return savedFile.getAbsolutePath();
    }


    private static String createCropFileName() {
        // The pattern gives a two-digit year, month and day, a space, then hour, minute and second
        // of the current time.
        return "CROP-" + DateFormat.format("yyMMdd HHmmss", new Date().getTime()).toString();
    }

    public static String createImageFileName() {
        return "IMG-" + DateFormat.format("yyMMdd HHmmss", new Date().getTime()).toString();
    }

    /**
     * On success action.onSaved is called, and onSaveFailed is called only on
     * FileNotFoundException. Other exceptions propagate with no callback.
     */
    public static void saveCollageToFile(PuzzleView collageView, File target, int quality, ActionCallback action) {
        Bitmap resultBitmap = null;

        FileOutputStream os = null;

        try {
            // A view with zero width or height makes createBitmap throw, and that exception
            // escapes with no callback.
            resultBitmap = renderViewToBitmap(collageView);
            os = new FileOutputStream(target);
            resultBitmap.compress(Bitmap.CompressFormat.PNG, quality, os);

            if (!target.exists()) {
                Logger.logError("file", "notifySystemGallery: the file do not exist.");
                // This return skips both callbacks; the finally block still recycles the bitmap
                // and closes the stream.
                return;
            }

            // insert media db
            try {
                // A failure to register with the media database is only logged, and the save still
                // reports success.
                MediaStore.Images.Media.insertImage(collageView.getContext().getContentResolver(), target.getAbsolutePath(),
                        target.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // notify media store
            collageView.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(target)));

            if (action != null) {
                action.onSaved();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            if (action != null) {
                action.onSaveFailed();
            }
        } finally {
            if (resultBitmap != null) {
                resultBitmap.recycle();
            }

            if (os != null) {
                try {
                    os.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap renderViewToBitmap(PuzzleView view) {
        view.clearSelection();
        view.invalidate();
        // ARGB_8888 uses four bytes per pixel, so a 1000 by 1000 view needs about 4 MB.
        Bitmap resultBitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        view.draw(canvas);
        return resultBitmap;
    }

    public static File createImageFile() {
        // Uses createImageFileName, so the same one-second name collision applies; the folder is
        // not created here.
        String imagePath = AppGlobals.collagePhotoDirPath + File.separator + createImageFileName() + ".png";

        return TextUtils.isEmpty(imagePath) ? null : new File(imagePath);
    }

    public static String saveBitmapToPath(Bitmap finalBitmap, String path) {

        try (OutputStream out = new FileOutputStream(path)) {
            // Any exception, including one from a null bitmap, is logged and the given path is
            // still returned.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
            out.flush();
        } catch (Exception e) {
            Log.e("tag", "Error writing bitmap", e);
        }

        return path;
    }


}
