/*
 * The reply channel of a task: the client calls it back through its binder (BundleReceiverStub),
 * and onSkipped sets null when the task does not run. The first answer wins, so a reply already
 * delivered is not lost when the task fails afterwards.
 */
package measurement.internal;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class ResultFuture extends BundleReceiverStub {
    private final CountDownLatch answered = new CountDownLatch(1);
    private Bundle result;

    ResultFuture() {
    }

    /**
     * Stores the answer unless one came before; the waiter is released either way.
     */
    final synchronized void set(Bundle bundle) {
        if (answered.getCount() > 0) {
            result = bundle;
            answered.countDown();
        }
    }

    /**
     * Waits up to timeoutMs milliseconds for the answer; null on timeout or interrupt.
     */
    final Bundle get(long timeoutMs) {
        try {
            if (!answered.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                return null;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        synchronized (this) {
            return result;
        }
    }
}
