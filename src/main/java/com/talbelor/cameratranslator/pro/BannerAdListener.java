/*
 * Gives a banner an AdListener tied to the AdLoaderActivity that loads it; no callback is
 * overridden, so every ad event keeps AdListener's default handling.
 */
package com.talbelor.cameratranslator.pro;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to a banner loaded by its AdLoaderActivity; the default callbacks are enough.
 */
class BannerAdListener extends AdListener {

    final AdLoaderActivity loader;

    BannerAdListener(AdLoaderActivity adLoaderActivity) {
        this.loader = adLoaderActivity;
    }
}
