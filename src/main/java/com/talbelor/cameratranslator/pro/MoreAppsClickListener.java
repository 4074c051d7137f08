/*
 * Handles the start screen's more-apps click by firing an ACTION_VIEW intent on a market: search
 * URI, so whichever installed store app claims that scheme shows the publisher's apps.
 */
package com.talbelor.cameratranslator.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store's list of the publisher's apps.
 */
class MoreAppsClickListener implements View.OnClickListener {

    final FC_StartActivity activity;

    MoreAppsClickListener(FC_StartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Uri publisherPage = Uri.parse("market://search?q=pub:talbelor");
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, publisherPage));
    }
}
