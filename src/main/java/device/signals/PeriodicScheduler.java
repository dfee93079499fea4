/*
 * Runs a task over and over on its own single-thread scheduled executor until stop is called or an
 * optional deadline passes. When the deadline passes, the timeout callback runs once and the
 * scheduler stops itself. start replaces any earlier run, and tick reads the shared task,
 * onTimeout and deadline fields on each pass.
 */
package device.signals;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PeriodicScheduler {

    public Runnable task;
    public Runnable onTimeout;
    public long deadline;
    public ScheduledExecutorService executor;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A deadline of 0 or less means no deadline is checked; once the current time is past
            // it, onTimeout runs and stop clears the task, so the task is not run on that pass.
            if (PeriodicScheduler.this.deadline > 0
                    && System.currentTimeMillis() > PeriodicScheduler.this.deadline) {
                PeriodicScheduler owner = PeriodicScheduler.this;
                Runnable onTimeout = owner.onTimeout;
                if (onTimeout != null) {
                    onTimeout.run();
                }
                owner.stop();
                return;
            }
            Runnable currentTask = PeriodicScheduler.this.task;
            if (currentTask != null) {
                currentTask.run();
            }
        }
    };

    public void start(Runnable task, long periodMillis, long deadlineMillis, Runnable onTimeout) {
        // The earlier executor is shut down and its callbacks are cleared before the new ones are
        // stored.
        stop();
        this.task = task;
        this.onTimeout = onTimeout;
        if (deadlineMillis > 0) {
            this.deadline = System.currentTimeMillis() + deadlineMillis;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        // Fixed delay with no initial delay: the first tick runs at once, and each later tick
        // starts periodMillis after the previous one finishes.
        executor.scheduleWithFixedDelay(tick, 0, periodMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        ExecutorService current = executor;
        if (current != null) {
            // shutdownNow interrupts a tick that is running; when stop is called from tick itself,
            // that pass still returns normally.
            current.shutdownNow();
            executor = null;
        }
        task = null;
        onTimeout = null;
    }
}
