/*
 * Polls the condition up to 300 times, 50 ms apart, about 15 s in all, idling the main looper
 * after each sleep so results posted from background threads are delivered.
 */
package com.talbelor.cameratranslator.pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on a background thread, letting the main looper run what it posts. */
class TestWait {

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition that turns true on the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
