/*
 * Runnable for SplashActivity that starts FC_StartActivity and then finishes the splash screen, so
 * Back does not lead back to it.
 */
package com.talbelor.cameratranslator.pro;

import android.content.Intent;

class SplashNavigator implements Runnable {

    final SplashActivity activity;

    SplashNavigator(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public void run() {
        Intent startIntent = new Intent(this.activity, FC_StartActivity.class);
        this.activity.startActivity(startIntent);
        this.activity.finish();
    }
}
