/*
 * Base for queued calls to the measurement client. It captures the service and both clocks at
 * construction. run either skips the task when the service is stopped or executes it, and on any
 * exception it reports the exception with the task's synchronous flag and then calls onSkipped.
 */
package measurement.internal;

import android.os.RemoteException;
import android.os.SystemClock;

abstract class ServiceTask implements Runnable {
    final MeasurementService service;
    final long creationTime;
    final long elapsedTime;
    final boolean synchronous;

    ServiceTask(MeasurementService service, boolean synchronous) {
        this.service = service;
        this.service.clock.getClass();
        this.creationTime = System.currentTimeMillis();
        this.service.clock.getClass();
        this.elapsedTime = SystemClock.elapsedRealtime();
        this.synchronous = synchronous;
    }

    @Override
    public final void run() {
        if (this.service.stopped) {
            onSkipped();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            this.service.reportException(e, false, this.synchronous);
            onSkipped();
        }
    }

    /**
     * Runs the task.
     *
     * @throws RemoteException
     */
    abstract void execute() throws RemoteException;

    /**
     * Does nothing unless a subclass has something to complete.
     */
    protected void onSkipped() {
    }
}
