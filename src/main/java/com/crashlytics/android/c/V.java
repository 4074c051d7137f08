/*
 * Task whose call() returns crashKit.e() and whose s() reports the IMMEDIATE constant of k.
 */
package com.crashlytics.android.c;

class V extends d.a.a.a.a.c.n<Void> {
    final Y crashKit;

    V(Y crashKit) {
        this.crashKit = crashKit;
    }

    @Override
    public Void call() {
        return this.crashKit.e();
    }

    @Override
    public d.a.a.a.a.c.k s() {
        return d.a.a.a.a.c.k.IMMEDIATE;
    }
}
