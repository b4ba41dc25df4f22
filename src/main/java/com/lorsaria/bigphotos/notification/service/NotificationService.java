/*
 * Each start posts one notification with a fresh id from the application and an intent that opens
 * the splash screen, then the service stops itself.
 */
package com.lorsaria.bigphotos.notification.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.application.BaseApplication;
import com.lorsaria.bigphotos.utils.AppUtils;

/**
 * Posts the app's notification, which opens the splash screen, once per start and then stops.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppUtils.showNotification(this, getString(R.string.scheduled_notification),
                ((BaseApplication) getApplication()).generateUniqueId(), getString(R.string.app_name),
                getString(R.string.notification_text), AppUtils.createSplashIntent(this));
        stopSelf();
        // With START_NOT_STICKY the system does not restart the service after its process is
        // killed, so no second notification follows.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
