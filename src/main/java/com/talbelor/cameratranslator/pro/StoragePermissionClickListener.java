package com.talbelor.cameratranslator.pro;

import android.view.View;

import androidx.core.app.ActivityCompat;

class StoragePermissionClickListener implements View.OnClickListener {

    final FC_StartActivity activity;

    StoragePermissionClickListener(FC_StartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.vibrator.vibrate(30);
        // Request code 20 separates this gallery request from the camera card's 21 in the
        // permission result.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 20);
    }
}
