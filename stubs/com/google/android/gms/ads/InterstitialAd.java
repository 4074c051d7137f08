/* Stand-in for Google Mobile Ads (not served here): a full-screen ad that loads on a later turn of
 * the main looper, is used up when shown, and reports its closing on a later turn too. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /**
     * This stub loads even when no ad unit id was set, while the real InterstitialAd throws
     * IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        AdRequest.later(() -> {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad; the user closes it at once. */
    public void c() {
        if (loaded) {
            loaded = false;
            AdRequest.later(() -> {
                if (listener != null) {
                    listener.a();
                }
            });
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }
}
