/*
 * Bundles three component instances under one parent whose e() does no work and returns null. a()
 * hands the three out as an unmodifiable collection, and j() and l() return fixed identifier and
 * version strings.
 */
package com.crashlytics.android;

import com.crashlytics.android.c.Y;

import d.a.a.a.m;
import d.a.a.a.n;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * The Crashlytics Kit
 */
public class a_2 extends m<Void> implements n {
    public final com.crashlytics.android.a.b_2 g;
    public final com.crashlytics.android.b.a_2 h;
    public final Y i;
    public final Collection<? extends m> j;

    /**
     * Builds fresh instances of all three components.
     */
    public a_2() {
        this(new com.crashlytics.android.a.b_2(), new com.crashlytics.android.b.a_2(), new Y());
    }

    a_2(com.crashlytics.android.a.b_2 answersKit, com.crashlytics.android.b.a_2 betaKit, Y crashKit) {
        this.g = answersKit;
        this.h = betaKit;
        this.i = crashKit;
        // The order is fixed as answersKit, betaKit, crashKit, and the wrapper rejects any add or
        // remove made through a().
        this.j = Collections.unmodifiableCollection(Arrays.asList(answersKit, betaKit, crashKit));
    }

    @Override
    public String j() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public String l() {
        return "2.10.1.34";
    }

    @Override
    protected Void e() {
        return null;
    }

    @Override
    public Collection<? extends m> a() {
        return j;
    }
}
