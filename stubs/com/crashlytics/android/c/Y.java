/* Stand-in for the Crashlytics core kit (not served here): opens a session through its controller S
 * and installs the uncaught-exception handler, which has S run P for each crash. */
package com.crashlytics.android.c;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class Y extends d.a.a.a.m<Void> {
    S controller;

    @Override
    public String j() {
        return "com.crashlytics.sdk.android:crashlytics-core";
    }

    @Override
    public String l() {
        // Fabric kits return their version number here, but this stub gives a fixed label instead.
        return "stand-in";
    }

    @Override
    public d.a.a.a.a.c.n<Void> startTask() {
        return new V(this);
    }

    @Override
    protected Void e() {
        controller = new S(this);
        try {
            controller.m();
        } catch (IOException e) {
            Log.e("CrashlyticsCore", "No session could be opened", e);
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                controller.run(new P(controller, new Date(), thread, throwable, ea.DEFAULTS, false));
            } catch (Exception e) {
                Log.e("CrashlyticsCore", "The crash could not be reported", e);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        return null;
    }

    /** Marks that the app crashed. */
    void I() throws IOException {
        new File(f().getFilesDir(), "crash_marker").createNewFile();
    }
}
