/*
 * Component whose e() passes one message under the tag "Beta" to f.e().d and then returns true;
 * c() supplies no entries by returning an empty immutable map.
 */
package com.crashlytics.android.b;

import d.a.a.a.a.b.q;
import d.a.a.a.a.b.y;
import d.a.a.a.f;
import d.a.a.a.m;

import java.util.Collections;
import java.util.Map;

public class a_2 extends m<Boolean> implements q {

    public a_2() {
    }

    @Override
    public String j() {
        return "com.crashlytics.sdk.android:beta";
    }

    @Override
    public String l() {
        return "1.2.10.27";
    }

    @Override
    public Map<y.a_2, String> c() {
        return Collections.emptyMap();
    }

    @Override
    protected Boolean e() {
        f.e().d("Beta", "Beta kit initializing...");
        return true;
    }

}
