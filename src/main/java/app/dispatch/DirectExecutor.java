/*
 * Executor whose execute hands work to the AppExecutors singleton, so it runs on the background
 * pool, not on the caller's thread.
 */
package app.dispatch;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
	@Override
	public final void execute(Runnable runnable) {
		AppExecutors.getInstance().execute(runnable);
	}
}
