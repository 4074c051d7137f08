/* Stand-in for Google Mobile Ads (not served here): the ad callbacks, empty by default. */
package com.google.android.gms.ads;

public class AdListener {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad has loaded. */
    public void d() {
    }
}
