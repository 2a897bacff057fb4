/*
 * Names each thread of BackgroundDispatcher's pool with its own number, so the four pool threads
 * can be told apart.
 */
package app.dispatch;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class PoolThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger();

	@Override
	public final Thread newThread(Runnable runnable) {
		return new Thread(runnable, "BackgroundDispatcher-" + count.incrementAndGet());
	}
}
