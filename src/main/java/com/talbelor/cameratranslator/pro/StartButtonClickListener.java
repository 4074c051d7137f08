/*
 * Start-button handler that sets the start activity's pendingTranslate flag and vibrates for 30
 * ms. It sets the flag before calling continueAfterPermission, so the flag is already in place
 * when that call runs.
 */
package com.talbelor.cameratranslator.pro;

import android.view.View;

class StartButtonClickListener implements View.OnClickListener {

    final FC_StartActivity activity;

    StartButtonClickListener(FC_StartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.pendingTranslate = true;
        this.activity.vibrator.vibrate(30);
        this.activity.continueAfterPermission();
    }
}
