/*
 * Checks the splash screen under Robolectric. Starting it must hand over to FC_StartActivity after
 * exactly three seconds of main-looper time and finish itself. It must also install a new default
 * uncaught-exception handler and start the Beta and Answers kits, so that a crash on any thread
 * leaves one sent report and a crash_marker file in the app's files folder.
 */
package com.talbelor.cameratranslator.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensTheStartScreenAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2900 ms stays just short of the three-second delay, so nothing may have started yet; the
        // further 100 ms below reaches 3000 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FC_StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startsEveryCrashReportingKit() throws Exception {
        // Kept to prove that setup replaces the default handler rather than leaving it as it was.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler());
        // The kits log from background work, so the test polls ShadowLog until both lines show up.
        TestWait.until(() -> logged("Beta", "Beta kit initializing...") && logged("Answers", "Answers kit started"));
    }

    @Test
    public void anUncaughtExceptionLeavesASentReport() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // An exception thrown on a new thread goes to the default handler installed by setup.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash under test");
        });
        crashing.start();
        // join returns only after that handler has finished, so the report is written before the
        // checks.
        crashing.join();
        // Exactly one file must be in sent: the crash's report, closed and moved there by the
        // handler.
        File[] sent = new File(splash.getFilesDir(), "crashlytics/sent").listFiles();
        assertEquals(1, sent.length);
        String report = new String(Files.readAllBytes(sent[0].toPath()));
        assertTrue(report, report.contains("java.lang.IllegalStateException: crash under test"));
        assertTrue(new File(splash.getFilesDir(), "crash_marker").exists());
    }

    /**
     * True if any entry logged under the tag has exactly this message.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }
}
