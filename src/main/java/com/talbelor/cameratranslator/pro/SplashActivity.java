/*
 * Startup screen whose onCreate passes a new com.crashlytics.android.a_2 to f.a, builds OneSignal
 * with the in-focus display option Notification, sets the layout, and then posts SplashNavigator
 * to run after splashDelayMillis.
 */
package com.talbelor.cameratranslator.pro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.onesignal.OneSignal;

public class SplashActivity extends Activity {
    private static int splashDelayMillis = 3000;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        d.a.a.a.f.a(this, new com.crashlytics.android.a_2());
        OneSignal.Builder builder = OneSignal.g(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.a();
        setContentView(R.layout.splash_sn);
        SplashNavigator splashNavigator = new SplashNavigator(this);
        // The Handler binds to the calling main thread's looper, so the navigator runs there 3000
        // ms later.
        new Handler().postDelayed(splashNavigator, splashDelayMillis);
    }


}
