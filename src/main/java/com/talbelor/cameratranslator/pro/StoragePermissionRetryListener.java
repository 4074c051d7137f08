/*
 * Click handler that vibrates for 30 ms and asks for WRITE_EXTERNAL_STORAGE permission. The answer
 * arrives later in the start activity's onRequestPermissionsResult, carrying this request's code.
 */
package com.talbelor.cameratranslator.pro;

import android.view.View;

import androidx.core.app.ActivityCompat;

class StoragePermissionRetryListener implements View.OnClickListener {

    final FC_StartActivity activity;

    StoragePermissionRetryListener(FC_StartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.vibrator.vibrate(30);
        // Code 21 marks the camera card's request; the gallery card uses 20.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 21);
    }
}
