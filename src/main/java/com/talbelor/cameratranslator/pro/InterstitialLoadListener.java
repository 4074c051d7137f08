/*
 * Ad listener bound to one InterstitialAd. When its d() callback fires, it runs the base
 * AdListener handling and then calls c() on that same interstitial.
 */
package com.talbelor.cameratranslator.pro;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialLoadListener extends AdListener {

    final AdLoaderActivity loader;
    final InterstitialAd interstitial;

    InterstitialLoadListener(AdLoaderActivity adLoaderActivity, InterstitialAd interstitialAd) {
        this.loader = adLoaderActivity;
        this.interstitial = interstitialAd;
    }

    public void d() {
        super.d();
        this.interstitial.c();
    }
}
