/*
 * Limits an action to once per interval, measured on the elapsed-realtime clock. isReady reports
 * whether the interval has passed since the last markNow, and requireReady throws the given
 * message instead of returning false.
 */
package com.belnoria.fortynines.helpers;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class CooldownTimer {
    private final long intervalMillis;
    private long lastTimestamp;

    private CooldownTimer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        // Starting at minus the interval puts the ready point at 0, so the timer is ready from the
        // first call.
        this.lastTimestamp = -intervalMillis;
    }

    public static CooldownTimer ofHours(int count) {
        return new CooldownTimer(TimeUnit.HOURS.toMillis(count));
    }

    /**
     * This only checks readiness; the caller must still call markNow to start the next interval.
     */
    public void requireReady(String errorMessage) {
        if (!isReady()) {
            throw new RuntimeException(errorMessage);
        }
    }

    public boolean isReady() {
        return SystemClock.elapsedRealtime() >= (lastTimestamp + intervalMillis);
    }

    public void markNow() {
        lastTimestamp = SystemClock.elapsedRealtime();
    }
}
