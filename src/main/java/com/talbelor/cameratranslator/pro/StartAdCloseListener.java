/*
 * Ad listener whose a() callback runs the base handling first and then calls launchCamera on the
 * start activity.
 */
package com.talbelor.cameratranslator.pro;

import com.google.android.gms.ads.AdListener;

class StartAdCloseListener extends AdListener {

    final FC_StartActivity activity;

    StartAdCloseListener(FC_StartActivity activity) {
        this.activity = activity;
    }

    public void a() {
        super.a();
        this.activity.launchCamera();
    }
}
