package com.Telsalor.cross;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part in tests: starting what the app asks for, and waiting for its worker threads. */
final class Host {
    private Host() {
    }

    /** Starts the activity that {@code from} asked for last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A wrong target fails here by name, before any activity is built.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper, with the clock moving on, until {@code done} holds or 20 s pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20_000_000_000 ns is 20 s; on timeout it returns quietly, so the caller's own assertion
        // reports the failure.
        for (long end = System.nanoTime() + 20_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            // The sleep gives worker threads real time; idleFor then runs main-looper tasks,
            // including those delayed up to 100 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
