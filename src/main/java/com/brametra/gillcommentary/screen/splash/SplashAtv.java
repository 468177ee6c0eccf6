/*
 * Shows the splash layout, starts crash reporting and the ads SDK, and then, after a delay, opens
 * the home screen with a right-to-left slide. The delay runs on a Timer that onCreate creates and
 * onDestroy cancels.
 */
package com.brametra.gillcommentary.screen.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.screen.home.presenter.atv.HomeAtv;

import io.fabric.sdk.android.Fabric;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAtv extends Activity {
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_splash);

        Fabric.with(this, new Crashlytics());

        //Admob
        MobileAds.initialize(getApplicationContext(), CustomApplication.getContext().getResources().getString(R.string.app_id));

        mTimer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the main thread, so startActivity and
                // overridePendingTransition are called from there.
                startActivity(new Intent(SplashAtv.this, HomeAtv.class));
                SplashAtv.this.overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_right_to_left_exit);
            }
        };
        // The delay is 2000 ms, so the home screen opens two seconds after onCreate schedules the
        // task.
        mTimer.schedule(task,2000);
    }

    // A splash left or turned before the delay ends opens no Home of its own.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }
}
