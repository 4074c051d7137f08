package com.crashlytics.android.c;

class V extends d.a.a.a.a.c.n<Void> {
    final Y d_4;

    V(Y crashKit) {
        this.d_4 = crashKit;
    }

    @Override
    public Void call() {
        // Delegates entirely; s() below always reports IMMEDIATE.
        return this.d_4.e();
    }

    @Override
    public d.a.a.a.a.c.k s() {
        return d.a.a.a.a.c.k.IMMEDIATE;
    }
}
