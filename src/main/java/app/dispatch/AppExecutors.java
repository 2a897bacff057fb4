/*
 * Process-wide entry point for threading: a lazily built singleton owning one
 * BackgroundDispatcher, with execute sending work to its thread pool and postToMain to its
 * main-thread handler. getExecutor returns a static DirectExecutor that looks up the singleton
 * only when used.
 */
package app.dispatch;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class AppExecutors extends ClientBase {
	private static final Executor executor = new DirectExecutor();
	private static volatile AppExecutors instance;
	private BackgroundDispatcher dispatcher = new BackgroundDispatcher();

	private AppExecutors() {
		super(0);
	}

	public static Executor getExecutor() {
		return executor;
	}

	/**
	 * Double-checked locking: the volatile field lets the fast path skip the lock once set, and
	 * the second check inside the lock stops two threads from both constructing.
	 */
	public static AppExecutors getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (AppExecutors.class) {
			if (instance == null) {
				instance = new AppExecutors();
			}
		}
		return instance;
	}

	/**
	 * True when the caller runs on the main Looper's thread.
	 */
	public final boolean isMainThread() {
		this.dispatcher.getClass();
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public final void postToMain(Runnable runnable) {
		this.dispatcher.post(runnable);
	}

	public final void execute(Runnable runnable) {
		dispatcher.execute(runnable);
	}
}
