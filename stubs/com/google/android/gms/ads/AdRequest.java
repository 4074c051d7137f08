/* Stand-in for Google Mobile Ads (not served here): an ad request, and the main-looper hand-off that
 * the stand-in's loads and closes go through. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /** Runs on a later turn of the main looper, as a network answer would arrive. */
    static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static class Builder {
        /** Adds a test device; the stand-in serves every device alike. */
        public Builder b(String testDevice) {
            // The device id is ignored here, while the real builder records it so that device is
            // served test ads.
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
