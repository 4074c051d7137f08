/*
 * Handles the share click by sending a plain-text ACTION_SEND that holds this app's web store
 * link, wrapped in a chooser so the user picks the receiving app each time.
 */
package com.talbelor.cameratranslator.pro;

import android.content.Intent;
import android.view.View;

/**
 * Shares this app's store link as plain text, through a chooser.
 */
class ShareClickListener implements View.OnClickListener {

    final FC_StartActivity activity;

    ShareClickListener(FC_StartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // An https link rather than the market: URI used elsewhere, so an app or browser without a
        // store can still open it.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        // The chooser carries the send intent in its EXTRA_INTENT extra, which is where
        // StartActivityTest reads it back.
        this.activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
