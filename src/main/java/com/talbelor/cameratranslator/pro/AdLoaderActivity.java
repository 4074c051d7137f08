/*
 * Loads ads into a host Activity, which supplies both the views and the context for every ad call.
 * loadAdView finds a banner AdView in the host's layout by resource id, requests an ad for it and
 * attaches a BannerAdListener. loadInterstitial creates an InterstitialAd on the host, passes it
 * the given unit id and requests an ad. It then attaches an InterstitialLoadListener that keeps a
 * reference to that same InterstitialAd.
 */
package com.talbelor.cameratranslator.pro;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdLoaderActivity extends Activity {

    /**
     * Host whose layout and context both methods use; it is set once by the constructor.
     */
    public Activity activity;

    public AdLoaderActivity(Activity activity) {
        this.activity = activity;
    }

    public void loadAdView(int id) {
        AdView adView = this.activity.findViewById(id);
        AdRequest adRequest = new AdRequest.Builder().a();
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener(this));
    }

    public void loadInterstitial(String adUnitId) {
        InterstitialAd interstitialAd = new InterstitialAd(this.activity);
        interstitialAd.a(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().a();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialLoadListener(this, interstitialAd));
    }
}
