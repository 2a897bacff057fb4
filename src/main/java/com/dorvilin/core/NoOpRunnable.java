/*
 * Does nothing when run; BackgroundTaskRunnable registers it as the black overlay's touch action.
 */
package com.dorvilin.core;

final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {

    }
}
