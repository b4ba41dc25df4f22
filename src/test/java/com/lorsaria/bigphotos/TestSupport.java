package com.lorsaria.bigphotos;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests give the app in place of a device: the stand-in server with a data file each test
 * may rewrite, granted permissions, and a media provider whose rows the tests and the app's scan
 * broadcasts fill.
 */
public final class TestSupport {

    public static StandInServer server;
    public static Path dataFile;

    private TestSupport() {
    }

    /** Starts the stand-in server (once per class loader) on the given data and points the app at it. */
    public static StandInServer serve(String json) throws IOException {
        if (server == null) {
            dataFile = Files.createTempFile("standin", ".json");
            server = StandInServer.start(0, dataFile);
        }
        for (String key : new String[]{"bigphotos.adsUrl", "bigphotos.consentUrl", "bigphotos.storeUrl"}) {
            System.setProperty(key, server.baseUrl());
        }
        Files.write(dataFile, json.getBytes(StandardCharsets.UTF_8));
        return server;
    }

    /** The data file that stubs/ ships, with changes made by the caller. */
    public static String shippedData() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/standin/data.json")), StandardCharsets.UTF_8);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Runs the main looper and lets background work (Glide, AsyncTask, the network) finish. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Taps a view as the user does: the app's click handlers ignore a second tap until the looper runs. */
    public static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Writes a PNG of one colour into folder and lists it in the media provider. */
    public static File addImage(String folder, String name, int color, long modifiedSeconds) throws IOException {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getAbsolutePath());
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.DATE_ADDED, modifiedSeconds);
        values.put(Media.DATE_MODIFIED, modifiedSeconds);
        values.put(Media.DATE_TAKEN, modifiedSeconds * 1000);
        app().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    /** Draws a view as the screen shows it. */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves a screenshot of the activity's window under the build folder. */
    public static File screenshot(android.app.Activity activity, String name) throws IOException {
        File file = new File(System.getProperty("build.dir", "target"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Installs the media provider for this test. */
    public static void installMediaProvider() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * The device's media provider: image rows in SQLite, filled by inserts and by the media
     * scanner broadcasts that the app sends after saving.
     */
    public static class MediaProvider extends ContentProvider {

        private static final String[] COLUMNS = {Media.DATA, Media.DISPLAY_NAME, Media.DATE_ADDED,
                Media.DATE_MODIFIED, Media.DATE_TAKEN, Media.TITLE, Media.MIME_TYPE};
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, title TEXT, mime_type TEXT)");
            IntentFilter scans = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scans.addDataScheme("file");
            getContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    File file = new File(intent.getData().getPath());
                    db.delete("images", Media.DATA + " = ?", new String[]{file.getAbsolutePath()});
                    if (!file.exists()) {
                        return;
                    }
                    ContentValues values = new ContentValues();
                    values.put(Media.DATA, file.getAbsolutePath());
                    values.put(Media.DISPLAY_NAME, file.getName());
                    values.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
                    values.put(Media.DATE_TAKEN, file.lastModified());
                    insert(Media.EXTERNAL_CONTENT_URI, values);
                }
            }, scans);
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues kept = new ContentValues();
            for (String column : COLUMNS) {
                if (values.containsKey(column)) {
                    kept.put(column, values.getAsString(column));
                }
            }
            if (!kept.containsKey(Media.DATA)) {
                try {
                    kept.put(Media.DATA, File.createTempFile("media", ".jpg").getAbsolutePath());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insert("images", null, kept));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try (Cursor cursor = db.query("images", new String[]{Media.DATA}, "_id = ?",
                    new String[]{uri.getLastPathSegment()}, null, null, null)) {
                cursor.moveToFirst();
                return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }
    }
}
