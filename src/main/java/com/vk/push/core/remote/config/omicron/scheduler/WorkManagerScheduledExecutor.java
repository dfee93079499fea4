/*
 * Runs a ScheduledTask periodically through WorkManager under one unique work name, and only while
 * the device is connected to a network. schedule() cancels the existing work when isActive() finds
 * it enqueued, running or failed, stores the task in a static field and enqueues a replacing
 * periodic request. WorkManager creates PeriodicWorker itself, and the worker reads that static
 * field in its constructor. The task therefore reaches the worker only in a process where
 * schedule() has already run; otherwise the field is null and the worker returns failure.
 */
package com.vk.push.core.remote.config.omicron.scheduler;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class WorkManagerScheduledExecutor implements ScheduledExecutor {

    /**
     * FAILED counts as active, so failed work under the name is also cancelled before
     * rescheduling.
     */
    public static final WorkInfo.State[] ACTIVE_STATES = new WorkInfo.State[]{
            WorkInfo.State.ENQUEUED,
            WorkInfo.State.RUNNING,
            WorkInfo.State.FAILED
    };

    public static ScheduledTask task;
    public final WorkManager workManager;

    public WorkManagerScheduledExecutor(WorkManager workManager) {
        this.workManager = workManager;
    }

    @Override
    public boolean isActive() {
        var futureList = workManager.getWorkInfosForUniqueWork("push_sdk_omicron_update_work");
        try {
            // get() blocks until WorkManager answers. Execution or interrupt errors are printed
            // and the method falls through to return false.
            List<WorkInfo> workInfos = futureList.get();
            if (workInfos == null || workInfos.isEmpty()) {
                return false;
            } else {
                // Only the first entry's state decides the result.
                WorkInfo.State state = workInfos.get(0).getState();
                for (WorkInfo.State active : ACTIVE_STATES) {
                    if (active.equals(state)) {
                        return true;
                    }
                }
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void schedule(ScheduledTask scheduledTask, int interval, TimeUnit timeUnit) {
        if (isActive()) {
            workManager.cancelUniqueWork("push_sdk_omicron_update_work");
        }
        // Stored before enqueuing so that a worker created for the new request finds the task.
        WorkManagerScheduledExecutor.task = scheduledTask;

        // WorkManager enforces its own minimum interval for periodic work, so shorter intervals
        // are raised to that minimum.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(PeriodicWorker.class, interval, timeUnit)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // REPLACE swaps out any existing work under this name, even work that isActive did not
        // report.
        workManager.enqueueUniquePeriodicWork(
                "push_sdk_omicron_update_work",
                ExistingPeriodicWorkPolicy.REPLACE,
                request
        );
    }

    public static class PeriodicWorker extends Worker {

        public final ScheduledTask scheduledTask;


        public PeriodicWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
            // Read once per worker instance; a task set later by schedule() is not seen by this
            // worker.
            this.scheduledTask = WorkManagerScheduledExecutor.task;
        }

        @SuppressLint("RestrictedApi")
        @NonNull
        @Override
        public Result doWork() {
            // Give up after five attempts or when no task is set
            if (getRunAttemptCount() > 5 || scheduledTask == null) {
                return new Result.Failure();
            }

            // Any result other than SUCCESS is reported to WorkManager as a failure.
            if (scheduledTask.execute() == TaskResult.SUCCESS) {
                return new Result.Success();
            } else {
                return new Result.Failure();
            }
        }

    }
}
