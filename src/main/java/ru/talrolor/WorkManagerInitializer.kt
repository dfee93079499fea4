/*
 * Initializes WorkManager by hand with a custom configuration, then schedules periodic push
 * collection and the target SSID watch worker. Initialization comes first so the later getInstance
 * call returns the instance built with this configuration.
 */
package ru.talrolor

import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.push.collector.data.PushCollectorPeriodicWorker
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import ru.talrolor.workers.TargetSsidWatchWorker

class WorkManagerInitializer(private val application: CommonApplication) : () -> Unit {
    override fun invoke() {
        // Uses one fewer than the core count, clamped to 2..4. For example, 8 cores give 7,
        // clamped to 4, and 2 cores give 1, raised to 2.
        val cores = (Runtime.getRuntime().availableProcessors() - 1).coerceIn(2, 4)
        val executor = Executors.newFixedThreadPool(cores)
        // The same wrapped executor serves both worker execution and WorkManager's internal tasks,
        // so failures in either are caught and logged.
        val safeExecutor = CommonApplicationExecutor(executor, application)
        val v = Configuration.Builder()
            .setWorkerFactory(application.workersFactory)
            .setMaxSchedulerLimit(20)
            .setExecutor(safeExecutor)
            .setTaskExecutor(safeExecutor)
            .build()
        WorkManagerImpl.initialize(application, v)

        val request = PeriodicWorkRequest.Builder(
            PushCollectorPeriodicWorker::class.java,
            PushCollectorPeriodicWorker.MIN_INTERVAL_MINUTES,
            TimeUnit.MINUTES,
        ).build()

        // UPDATE keeps already-enqueued work and applies the new request to it. runCatching
        // discards any enqueue exception, so the SSID worker is still scheduled.
        runCatching {
            WorkManager
                .getInstance(application)
                .enqueueUniquePeriodicWork(
                    PushCollectorPeriodicWorker.UNIQUE_NAME,
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request,
                )
        }

        TargetSsidWatchWorker.schedule(application, application.togglesRepository)
    }
}
