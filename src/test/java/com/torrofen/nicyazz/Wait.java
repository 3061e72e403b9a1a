package com.torrofen.nicyazz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, its clock moving, until a condition holds: AsyncTasks and Glide work on their own threads. */
final class Wait {
    static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time because the background threads run in real time, not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper clock moves 50 ms per round, so delayed main-thread callbacks also get to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // This gives the background threads time before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
