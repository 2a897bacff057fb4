package sync;

/**
 * A counter that threads wait on until it drops to zero. Unlike a CountDownLatch it can be raised
 * again: acquire adds one without blocking, countDown takes one away and never goes below zero.
 */
public final class Barrier {

    private long count;

    public Barrier(int count) {
        this.count = count;
    }

    /**
     * Blocks while the count is above zero; an interrupt ends the wait early.
     */
    public synchronized void await() {
        while (count > 0) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Lowers the count by one, waking the waiters when it reaches zero.
     */
    public synchronized void countDown() {
        if (count > 0 && --count == 0) {
            notifyAll();
        }
    }

    /**
     * Raises the count by one without blocking.
     */
    public synchronized void acquire() {
        count++;
    }

    public synchronized long getCount() {
        return count;
    }
}
