package app.media;

import sync.Barrier;

/**
 * Runs a task, then counts down a barrier.
 */
final class LatchedRunnable implements Runnable {

    final Runnable task;

    final Barrier latch;

    @Override
    public final void run() {
        // If the task throws, countDown is never reached and a thread waiting on the latch blocks
        // indefinitely.
        this.task.run();
        this.latch.countDown();
    }

    LatchedRunnable(Runnable task, Barrier latch) {
        this.task = task;
        this.latch = latch;
    }
}
