/*
 * Groups stateless Android helpers used across the app: connectivity checks, screen size and
 * background resources stored in AppGlobals, store and share intents, notifications, file deletion
 * for selected images, sticker fonts loaded from assets, view capture, and in-place image rotation
 * based on EXIF data. Most methods stand alone. The call chains are shareImage to getFileUri to
 * shareImageUri, applyFont to the font-listing methods, and rotateImageFile to getExifRotation to
 * saveBitmap. Several methods catch exceptions and fall back to a default such as false, an empty
 * array or the original path, rather than throwing.
 */
package com.lorsaria.bigphotos.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.activities.SplashActivity;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.utils.logging.Logger;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class AppUtils {

    /**
     * If reading the application context throws, the caller's own context is tried instead; any
     * failure, or getting no manager, returns false. From Lollipop the active network counts even
     * while it is still connecting; earlier versions need some network to be fully CONNECTED.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean status = false;
        ConnectivityManager cm = null;

        try {
            try {
                cm = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    cm = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (cm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    status = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                } else {
                    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                    if (netInfo != null) {
                        for(NetworkInfo ni:netInfo){
                            if (ni.getState() == NetworkInfo.State.CONNECTED) {
                                status = true;
                                Logger.logDebug("Utils", "isConnectingToInternet: NETWORKNAME="+ni.getTypeName());
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Stores the default display's size in pixels in AppGlobals; when no WindowManager comes back,
     * the previous values stay.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static void storeScreenSize(Context context) {
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (w != null) {
            Display d = w.getDefaultDisplay();
            Point size = new Point();
            d.getSize(size);
            AppGlobals.screenWidth = size.x;
            AppGlobals.screenHeight = size.y;
        }
    }

    /**
     * Tries the market: scheme first; if no app handles it, the same listing opens over http
     * instead. The flags start the store in its own task and keep it out of history. NEW_DOCUMENT
     * is added only from Lollipop, where the platform has that flag.
     */
    public static void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void shareText(Context context, String message) {
        Intent share = new Intent();

        share.setAction(Intent.ACTION_SEND);
        // The store link for this package is always added after a blank line, so the shared text
        // carries it even when the message is empty.
        share.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        share.setType("text/plain");

        context.startActivity(Intent.createChooser(share, "Share"));
    }

    public static void openAppSettings(Activity context, int requestCode) {
        Intent permissionSettings = new Intent();
        permissionSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri settingsUri = Uri.fromParts("package", context.getPackageName(), null);
        permissionSettings.setData(settingsUri);
        // A requestCode of zero or below means the caller wants no result, so a plain
        // startActivity is used.
        if (requestCode > 0) {
            context.startActivityForResult(permissionSettings, requestCode);
        } else {
            context.startActivity(permissionSettings);
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK drops any existing task, so the splash screen starts
     * fresh. The boolean extra under AppGlobals.launchedFromNotifKey marks this launch as coming
     * from a notification.
     */
    public static Intent createSplashIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(AppGlobals.launchedFromNotifKey, true);
        return intent;
    }

    public static void showNotification(final Context context, String channel, int notificationId, String title, String desc, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The notification id is the request code, so each notification keeps its own
            // PendingIntent, and FLAG_UPDATE_CURRENT gives it the latest extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Uri notifSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            int color = ContextCompat.getColor(context, R.color.colorPrimary);

            // Channels exist only from Android O. Creating a channel whose id already exists is
            // allowed by the platform, so this runs on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                CharSequence name = context.getString(R.string.scheduled_notification);
                String description = context.getString(R.string.scheduled_notification);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;

                NotificationChannel notificationChannel = new NotificationChannel(channel, name, importance);
                notificationChannel.setDescription(description);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.enableVibration(true);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channel);

            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            notificationBuilder.setSmallIcon(R.drawable.ic_noti);
            notificationBuilder.setContentTitle(title).setContentText(desc);
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(notifSound);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setColor(color);
            notificationBuilder.setContentIntent(pendingIntent);

            // Posting with an id already in use replaces the earlier notification with that id
            // instead of adding a second one.
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    public static void shareImage(Context context, String path) {
        Uri photoUri = null;
        if (!TextUtils.isEmpty(path)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!path.contains("content://"))
                    photoUri = getFileUri(context, path);
                else
                    photoUri = Uri.parse(path);
            } else {
                if (!path.contains("file://"))
                    photoUri = Uri.fromFile(new File(path));
                else
                    photoUri = Uri.parse(path);
            }
        }
        shareImageUri(context, photoUri);
    }

    private static void shareImageUri(Context context, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Returns null for a null path; otherwise builds a content URI under the fixed provider
     * authority.
     */
    private static Uri getFileUri(Context context, String fileString) {

        Uri uriToImage = null;
        if (fileString != null) {
            uriToImage = FileProvider.getUriForFile(context, "com.lorsaria.bigphotos.provider", new File(fileString));
        }
        return uriToImage;
    }

    /**
     * Each call appends to the shared list, so calling it twice puts all eleven ids in the list
     * twice.
     */
    public static void addImageResources() {
        AppGlobals.backgroundResIds.add(R.drawable.img_one);
        AppGlobals.backgroundResIds.add(R.drawable.img_two);
        AppGlobals.backgroundResIds.add(R.drawable.img_three);
        AppGlobals.backgroundResIds.add(R.drawable.img_four);
        AppGlobals.backgroundResIds.add(R.drawable.img_five);
        AppGlobals.backgroundResIds.add(R.drawable.img_six);
        AppGlobals.backgroundResIds.add(R.drawable.img_seven);
        AppGlobals.backgroundResIds.add(R.drawable.img_eight);
        AppGlobals.backgroundResIds.add(R.drawable.img_nine);
        AppGlobals.backgroundResIds.add(R.drawable.img_ten);
        AppGlobals.backgroundResIds.add(R.drawable.img_elevan);
    }

    /**
     * Selected entries are removed through the iterator, which allows removal during the loop, and
     * their files are deleted. A media-scan broadcast is sent for every entry, selected or not, so
     * the gallery index catches up. The same list, now shorter, is returned.
     */
    public static List<ImageModel> deleteSelectedImages(List<ImageModel> listOfImages, Context context) {
        for (Iterator<ImageModel> iterator = listOfImages.iterator(); iterator.hasNext(); ) {
            ImageModel imageModel = iterator.next();
            File file = new File(imageModel.getPath());
            if (imageModel.isSelected()) {
                iterator.remove();
                if (file.exists()) {
                    file.delete();
                }
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return listOfImages;
    }

    /**
     * Changes the models in place and returns the same list so calls can be chained.
     */
    public static List<ImageModel> clearSelection(List<ImageModel> listOfImages) {
        for (ImageModel imageModel : listOfImages) {
            if (imageModel.isSelected()) {
                imageModel.setSelected(false);
            }
        }
        return listOfImages;
    }

    /**
     * Returns an empty array when the asset folder can't be listed; the bold, italic and
     * bold-italic methods below do the same for their own folders.
     */
    public static String[] listRegularFonts(AssetManager assetManager){
        String[] fonts = new String[0];
        try {
            fonts = assetManager.list("fonts/regular");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }

    public static String[] listBoldFonts(AssetManager assetManager){
        String[] fonts = new String[0];
        try {
            fonts = assetManager.list("fonts/bold");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }

    public static String[] listItalicFonts(AssetManager assetManager){
        String[] fonts = new String[0];
        try {
            fonts = assetManager.list("fonts/italic");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }

    public static String[] listBoldItalicFonts(AssetManager assetManager){
        String[] fonts = new String[0];
        try {
            fonts = assetManager.list("fonts/bold_italic");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }

    /**
     * The DialogHelper flags pick the folder; for example, bold and italic both on loads
     * fonts/bold_italic plus the file name at that index. Each folder is listed on its own and may
     * hold a different number of files, so the index must be valid for the chosen folder, or the
     * array access throws. Every call lists the folder again.
     */
    public static void applyFont(Integer index, TextSticker currentSticker, AssetManager assetManager){
        if(DialogHelper.boldEnabled && DialogHelper.italicEnabled){
            currentSticker.setTypeface(Typeface.createFromAsset(assetManager, "fonts/bold_italic" + File.separator + listBoldItalicFonts(assetManager)[index]));
        } else if(DialogHelper.boldEnabled){
            currentSticker.setTypeface(Typeface.createFromAsset(assetManager, "fonts/bold" + File.separator + listBoldFonts(assetManager)[index]));
        } else if(DialogHelper.italicEnabled){
            currentSticker.setTypeface(Typeface.createFromAsset(assetManager, "fonts/italic" + File.separator + listItalicFonts(assetManager)[index]));
        } else {
            currentSticker.setTypeface(Typeface.createFromAsset(assetManager, "fonts/regular" + File.separator + listRegularFonts(assetManager)[index]));
        }
    }

    /**
     * Paints the view's background first, or white when it has none, so transparent areas aren't
     * transparent in the bitmap; then the view itself is drawn on top. The view must already be
     * laid out, because a width or height of zero makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap viewBmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas viewcanvas = new Canvas(viewBmp);
        Drawable viewBackground = view.getBackground();
        if (viewBackground != null) {
            viewBackground.draw(viewcanvas);
        } else {
            viewcanvas.drawColor(Color.WHITE);
        }

        view.draw(viewcanvas);
        return viewBmp;
    }

    public static String rotateImageFile(Context context, String filePath) {
        String manufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        Uri photoUri = Uri.parse(filePath);
        int rotationValue = getExifRotation(context, photoUri, photoUri.getPath());
        Log.e("Rotate", String.valueOf(rotationValue));
        Matrix matrix = new Matrix();

        // For this one device model, a reading of 0 is still turned by 90 degrees; any other
        // reading is used as it is.
        if (deviceModel.equalsIgnoreCase("GT-I9500")) {
            if (rotationValue == 0) {
                matrix.postRotate(90);
            } else {
                matrix.postRotate(rotationValue);
            }
        } else {
            matrix.postRotate(rotationValue);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, so a 4000×3000 photo becomes about
        // 1000×750 before it is rotated. The file is then overwritten at this smaller size.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(photoUri.getPath(), options);
        // A file that can't be decoded is left as it is, and its path is returned.
        if (bitmap == null) {
            return photoUri.getPath();
        } else {
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // Overwrites the source file; if saving fails, the original path comes back.
            File newImageFile = saveBitmap(rotatedBitmap, photoUri, context);
            return newImageFile == null ? photoUri.getPath() : newImageFile.getPath();
        }
    }

    /**
     * This method returns the rotation of an image read from its EXIF orientation.
     *
     * @return rotation value N where N = {0, 90, 180, 270}
     */
    public static int getExifRotation(Context context, Uri uri, String imagePath) {
        int rotate = 0;
        if (uri != null) {
            try {
                // If notifying observers of the URI fails, the error is printed and ignored; the
                // rotation is still read from the path.
                context.getContentResolver().notifyChange(uri, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // A missing tag defaults to NORMAL. Flip and transpose orientations also end in the
            // default case and give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    rotate = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Rebuilds the same path from its folder and file name, deletes any existing file, and writes
     * a JPEG at quality 70. The passed bitmap is recycled afterwards, so the caller must not use
     * it again. Any failure returns null.
     */
    public static File saveBitmap(Bitmap bitmap, Uri path, Context context) {
        File file = null;
        try {
            File f = new File(path.getPath());

            file = new File(path.getPath().replace(f.getName(), ""), f.getName());
            if (file.exists())
                file.delete();

            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                fos.flush();
            }
            bitmap.recycle();

            // Tells the media scanner about the rewritten file so galleries show the new content.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
