/*
 * Ad listener whose a() callback runs the base handling and then calls openTranslator on
 * FC_StartActivity.
 */
package com.talbelor.cameratranslator.pro;

import com.google.android.gms.ads.AdListener;

class StartAdDismissListener extends AdListener {

    final FC_StartActivity activity;

    StartAdDismissListener(FC_StartActivity activity) {
        this.activity = activity;
    }

    public void a() {
        super.a();
        this.activity.openTranslator();
    }
}
