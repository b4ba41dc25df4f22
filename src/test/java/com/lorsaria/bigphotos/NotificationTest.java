/*
 * The home screen starts a service that posts one notification with the app's title, text and
 * channel name and then stops itself. Sending the notification's content intent opens the splash
 * screen with launchedFromNotifKey set, and splash passes the flag on to MainActivity and
 * finishes.
 */
package com.lorsaria.bigphotos;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.activities.SplashActivity;
import com.lorsaria.bigphotos.notification.service.NotificationService;
import com.lorsaria.bigphotos.utils.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notification that the home screen's service posts, and the splash screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void homeStartsServiceWhoseNotificationOpensSplash() throws Exception {
        TestSupport.serve(TestSupport.shippedData());
        Robolectric.setupActivity(MainActivity.class);
        // Robolectric only records the service start, so the test builds the service from that
        // intent and runs it.
        Intent start = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        NotificationService service = Robolectric.buildService(NotificationService.class, start)
                .create().startCommand(0, 1).get();
        // The service must stop itself once the notification is posted.
        assertTrue(shadowOf(service).isStoppedBySelf());

        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification may be posted.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        ShadowNotification shown = shadowOf(notification);
        assertEquals(TestSupport.app().getString(R.string.app_name), shown.getContentTitle());
        assertEquals(TestSupport.app().getString(R.string.notification_text), shown.getContentText());
        assertEquals(TestSupport.app().getString(R.string.scheduled_notification),
                manager.getNotificationChannel(notification.getChannelId()).getName());

        // Sending the PendingIntent records the activity start on the application, where it is
        // read back.
        notification.contentIntent.send();
        Intent opened = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(AppGlobals.launchedFromNotifKey, false));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, opened).setup().get();
        // Runs pending main-looper work, after which splash must have started home with the same
        // flag and be finishing.
        TestSupport.settle();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra(AppGlobals.launchedFromNotifKey, false));
        assertTrue(splash.isFinishing());
    }
}
