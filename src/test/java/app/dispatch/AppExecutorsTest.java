/*
 * Checks that AppExecutors runs submitted work on background pool threads, at least four at once,
 * and that postToMain queues work for the main looper instead of running it at once. Under
 * Robolectric the test body runs on the main looper's thread, which the last assertions rely on.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppExecutorsTest {

    @Test
    public void runsWorkOnThePoolAndPostsToMain() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        // True because the test body itself runs on the main looper's thread.
        assertTrue(executors.isMainThread());

        // Four tasks that wait for each other can only finish on four distinct pool threads.
        Set<String> threads = ConcurrentHashMap.newKeySet();
        CountDownLatch started = new CountDownLatch(4);
        CountDownLatch done = new CountDownLatch(4);
        for (int i = 0; i < 4; i++) {
            AppExecutors.getExecutor().execute(() -> {
                threads.add(Thread.currentThread().getName());
                started.countDown();
                try {
                    // A task counts toward done only if all four have started within 5 s and it is
                    // off the main thread. With fewer than four pool threads, started never
                    // reaches zero and done.await below times out.
                    if (started.await(5, TimeUnit.SECONDS) && !executors.isMainThread()) {
                        done.countDown();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(4, threads.size());

        Thread[] ranOn = new Thread[1];
        executors.postToMain(() -> ranOn[0] = Thread.currentThread());
        // ranOn[0] is still null here, because the posted task has not run yet.
        assertNotEquals(Thread.currentThread(), ranOn[0]);
        // Idling the paused main looper runs the posted task on the looper's own thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}
