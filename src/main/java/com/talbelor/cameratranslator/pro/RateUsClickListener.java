/*
 * Handles the rate-us click by firing an ACTION_VIEW intent on a market: details URI, which a
 * store app opens as this app's listing.
 */
package com.talbelor.cameratranslator.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store.
 */
class RateUsClickListener implements View.OnClickListener {

    final FC_StartActivity activity;

    RateUsClickListener(FC_StartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Uri storePage = Uri.parse("market://details?id=" + this.activity.getPackageName());
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, storePage));
    }
}
