/*
 * Click handler that forwards a tap to TranslateActivity.onBackPressed, which hides the keyboard
 * and then closes that screen.
 */
package com.talbelor.cameratranslator.pro;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TranslateActivity activity;

    BackClickListener(TranslateActivity translateActivity) {
        this.activity = translateActivity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
