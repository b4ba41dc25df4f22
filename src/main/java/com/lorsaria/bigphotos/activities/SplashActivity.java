package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.utils.AppGlobals;

/**
 * Launcher screen: shows the app's name for a second, then opens the home screen, telling it
 * whether the app was opened from the notification.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(AppGlobals.launchedFromNotifKey,
                    getIntent().getBooleanExtra(AppGlobals.launchedFromNotifKey, false));
            startActivity(intent);
            finish();
        }, 1000);
    }
}
