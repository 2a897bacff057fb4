/*
 * Delegates thread creation to the JDK default factory and only renames each thread it returns.
 */
package measurement.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A basic thread factory.
 */
final class FrontendThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory;

    FrontendThreadFactory() {
        this.defaultFactory = Executors.defaultThreadFactory();
    }

    /**
     * Creates a thread from the default factory and names it "ScionFrontendApi".
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        // All threads share this one name, so a pool built on this factory shows several threads
        // with identical names.
        newThread.setName("ScionFrontendApi");
        return newThread;
    }
}
