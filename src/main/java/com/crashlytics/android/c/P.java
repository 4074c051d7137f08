package com.crashlytics.android.c;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

class P implements Callable<Void> {
    final S f;
    final Date a;
    final Thread b;
    final Throwable c;
    final ea.b_2 d_4;
    final boolean e;

    P(S controller, Date date, Thread thread, Throwable throwable,
                   ea.b_2 settingsProvider, boolean forceSave) {
        this.f = controller;
        this.a = date;
        this.b = thread;
        this.c = throwable;
        this.d_4 = settingsProvider;
        this.e = forceSave;
    }

    @Override
    public Void call() throws IOException {
        // Runs first, before the settings are read.
        f.j.I();
        f.c(this.a, this.b, this.c);
        // Settings may be null; both derived values are then null too.
        d.a.a.a.a.g.v settingsData = this.d_4.a();
        d.a.a.a.a.g.q sessionSettingsData =  settingsData!=null  ? settingsData.b:null;
        d.a.a.a.a.g.n featureSettings =  settingsData!=null  ? settingsData.d:null;

        // Runs when feature settings are absent, when their e flag is set, or when forced by the
        // constructor argument.
        if ((featureSettings == null || featureSettings.e) || this.e) {
            f.b(this.a.getTime());
        }

        f.a(sessionSettingsData);
        f.m();
        if (sessionSettingsData != null) {
            f.a(sessionSettingsData.g);
        }

        // The second check runs only when the first holds.
        if (d.a.a.a.a.b.o.a(f.j.f()).a() && !f.a(settingsData)) {
            f.d(settingsData);
        }

        return null;
    }
}
