/*
 * Deferred work that, on call(), runs a fixed sequence of controller steps with the captured date,
 * thread and throwable, using settings fetched from settingsProvider at call time. The settings
 * may be null, and each part derived from them is null-guarded.
 */
package com.crashlytics.android.c;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

class P implements Callable<Void> {
    final S controller;
    final Date date;
    final Thread thread;
    final Throwable throwable;
    final ea.b_2 settingsProvider;
    final boolean forceSave;

    P(S controller, Date date, Thread thread, Throwable throwable,
                   ea.b_2 settingsProvider, boolean forceSave) {
        this.controller = controller;
        this.date = date;
        this.thread = thread;
        this.throwable = throwable;
        this.settingsProvider = settingsProvider;
        this.forceSave = forceSave;
    }

    @Override
    public Void call() throws IOException {
        controller.j.I();
        controller.c(this.date, this.thread, this.throwable);
        d.a.a.a.a.g.v settingsData = this.settingsProvider.a();
        d.a.a.a.a.g.q sessionSettingsData =  settingsData!=null  ? settingsData.b:null;
        d.a.a.a.a.g.n featureSettings =  settingsData!=null  ? settingsData.d:null;

        // b runs when feature settings are absent, when their e flag is set, or when forceSave is
        // true; for example, null settings with forceSave false still reach b(date.getTime()).
        if ((featureSettings == null || featureSettings.e) || this.forceSave) {
            controller.b(this.date.getTime());
        }

        controller.a(sessionSettingsData);
        controller.m();
        if (sessionSettingsData != null) {
            controller.a(sessionSettingsData.g);
        }

        // d runs only when o.a(controller.j.f()).a() holds and controller.a(settingsData) returns
        // false.
        if (d.a.a.a.a.b.o.a(controller.j.f()).a() && !controller.a(settingsData)) {
            controller.d(settingsData);
        }

        return null;
    }
}
