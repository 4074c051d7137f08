/* Stand-in for Crashlytics' Answers kit (not served here): it only logs that it started. */
package com.crashlytics.android.a;

import d.a.a.a.f;
import d.a.a.a.m;

public class b_2 extends m<Boolean> {

    @Override
    public String j() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    public String l() {
        return "stand-in";
    }

    @Override
    protected Boolean e() {
        f.e().d("Answers", "Answers kit started");
        return true;
    }
}
