package com.lorsaria.bigphotos;

import android.content.Intent;

import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the README's start command runs it: the launcher goes on to the home screen,
 * whose screenshot is saved as home.png in the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherGoesToHomeScreen() throws Exception {
        TestSupport.serve(TestSupport.shippedData());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestSupport.settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.settle();
        TestSupport.screenshot(home, "home");
    }
}
