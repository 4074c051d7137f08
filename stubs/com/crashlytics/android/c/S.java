/* Stand-in for the Crashlytics controller (not served here). Sessions are files under the app's
 * files dir: "<n>.open" while open, "<n>.cls" once finished. There is no server: sending logs a
 * finished report and moves it into "sent". */
package com.crashlytics.android.c;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class S {
    private static final String TAG = "CrashlyticsCore";
    final Y j;
    private final File directory;
    private final File sent;
    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread crashThread = new Thread(task, "Crashlytics Exception Handler");
        crashThread.setDaemon(true);
        return crashThread;
    });
    private File session;

    S(Y kit) {
        this.j = kit;
        this.directory = new File(kit.f().getFilesDir(), "crashlytics");
        this.sent = new File(directory, "sent");
        sent.mkdirs();
    }

    /** Runs the task on this controller's thread and waits for it. */
    void run(P task) throws Exception {
        thread.submit(task).get();
    }

    /** Writes the fatal report into the open session. */
    void c(Date time, Thread crashedThread, Throwable throwable) throws IOException {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String report = "Fatal at " + time + " in thread " + crashedThread.getName() + "\n" + trace;
        Files.write(session.toPath(), report.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    void b(long fatalTime) {
        Log.d(TAG, "Fatal exception at " + fatalTime);
    }

    /** Closes the open session into a finished report. */
    void a(d.a.a.a.a.g.q sessionSettings) {
        String name = session.getName();
        session.renameTo(new File(directory, name.substring(0, name.length() - ".open".length()) + ".cls"));
    }

    /** Opens a new session. */
    void m() throws IOException {
        long id = System.currentTimeMillis();
        while (!(session = new File(directory, id + ".open")).createNewFile()) {
            id++;
        }
    }

    /** Keeps the given number of the newest finished reports and deletes the rest. */
    void a(int kept) {
        File[] reports = finished();
        for (int i = 0; i < reports.length - kept; i++) {
            reports[i].delete();
        }
    }

    /** Whether to ask the user before sending; there is no prompt here. */
    boolean a(d.a.a.a.a.g.v settings) {
        return false;
    }

    /**
     * Ignores its settings and only moves each finished report into sent, whereas the real
     * Crashlytics controller uploads reports over the network.
     */
    void d(d.a.a.a.a.g.v settings) {
        for (File report : finished()) {
            Log.d(TAG, "Sending report " + report.getName());
            report.renameTo(new File(sent, report.getName()));
        }
    }

    /** The finished reports, oldest first. */
    private File[] finished() {
        File[] reports = directory.listFiles((folder, name) -> name.endsWith(".cls"));
        Arrays.sort(reports);
        return reports;
    }
}
