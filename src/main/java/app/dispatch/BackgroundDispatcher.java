/*
 * Owns the two places work can run: a fixed pool of four threads from PoolThreadFactory for
 * execute, and a main-Looper Handler for post. The handler is built on the first post, not in the
 * constructor.
 */
package app.dispatch;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundDispatcher extends ClientBase {
  /**
   * With four threads busy, a fifth task waits in the pool's queue until one finishes.
   */
  private final ExecutorService executorService = Executors.newFixedThreadPool(4, new PoolThreadFactory());
  private final Object lock = new Object();
  private volatile Handler handler;

  public BackgroundDispatcher() {
    super(0);
  }

  // Creates an async main-thread handler, falling back to a plain handler on older platforms
  private static Handler createHandler(Looper looper) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Handler.createAsync(looper);

    // Below API 28 the (Looper, Callback, boolean) constructor is called reflectively with async
    // true; any reflection failure falls back to an ordinary handler, whose messages still run on
    // the looper but without async status.
    try {
      return Handler.class
          .getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
          .newInstance(new Object[] {looper, null, Boolean.TRUE});
    } catch (InvocationTargetException invocationTargetException) {
      return new Handler(looper);
    } catch (IllegalAccessException illegalAccessException) {
      return new Handler(looper);
    } catch (InstantiationException instantiationException) {
      return new Handler(looper);
    } catch (NoSuchMethodException noSuchMethodException) {
      return new Handler(looper);
    }
  }

  public final void execute(Runnable runnable) {
    executorService.execute(runnable);
  }

  public final void post(Runnable runnable) {
    // Double-checked creation under lock: the volatile field makes a handler built on one thread
    // visible to others, and the inner check prevents a second creation.
    if (handler == null)
      synchronized (lock) {
        if (handler == null) handler = createHandler(Looper.getMainLooper());
      }
    handler.post(runnable);
  }
}
