package com.lorsaria.bigphotos.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.lorsaria.bigphotos.utils.AppUtils;

import java.util.Date;
import java.util.Random;

/**
 * This class is used to hold context throughout the application lifecycle.
 *
 */
public class BaseApplication extends MultiDexApplication {

    public static boolean appRunning = true;
    public static BaseApplication instance;

    /* Called when the application is starting, before any other application objects have been created. Implementations should be as quick as possible.*/
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
        AppUtils.storeScreenSize(this);

    }

    /*
     * It returns network connectivity status
     * */
    public boolean isNetworkConnected() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
        return isConnected;
    }


    /*
     * Builds an id from the current time in seconds, falling back to a random number.
     * */
    public int generateUniqueId() {
        int uniqueId;
        try {
            uniqueId = (int) ((new Date().getTime() / 1000L % Integer.MAX_VALUE));
        } catch (Exception ex) {
            ex.printStackTrace();
            uniqueId = new Random().nextInt(9999 - 1000) + 10;
        }
        return uniqueId;
    }
}
