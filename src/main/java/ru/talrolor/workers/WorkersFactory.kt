/*
 * Lets WorkManager build the listed workers through their assisted factories, so each gets
 * injected dependencies while WorkManager supplies only the context and parameters. WorkManager
 * passes in the worker class name recorded on each request, and a matching branch creates that
 * worker. For any other name the method returns null, and WorkManager then falls back to its
 * default reflective construction of the class.
 */
package ru.talrolor.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.torletor.platform.push.collector.data.PushCollectorPeriodicWorker
import com.torletor.platform.push.collector.data.PushCollectorWorker

import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsWorker

internal class WorkersFactory(
    private val pushCollectorWorkerFactory: PushCollectorWorker.Factory,
    private val pushCollectorPeriodicWorkerFactory: PushCollectorPeriodicWorker.Factory,
    private val ownCrashlyticsWorkerFactory: OwnCrashlyticsWorker.Factory,
    private val targetSsidWatchWorkerFactory: TargetSsidWatchWorker.Factory,
    private val pushTokenDeliveryWorkerFactory: PushTokenDeliveryWorker.Factory,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParams: WorkerParameters
    ): ListenableWorker? {
        // Keys are fully qualified Java class names. If a worker class is renamed or moved,
        // requests enqueued earlier under the old name no longer match any branch and reach the
        // else branch.
        return when (workerClassName) {
            PushCollectorWorker::class.java.name -> {
                pushCollectorWorkerFactory.create(appContext, workerParams)
            }

            PushCollectorPeriodicWorker::class.java.name -> {
                pushCollectorPeriodicWorkerFactory.create(appContext, workerParams)
            }

            OwnCrashlyticsWorker::class.java.name -> {
                ownCrashlyticsWorkerFactory.create(appContext, workerParams)
            }

            TargetSsidWatchWorker::class.java.name -> {
                targetSsidWatchWorkerFactory.create(appContext, workerParams)
            }

            PushTokenDeliveryWorker::class.java.name -> {
                pushTokenDeliveryWorkerFactory.create(appContext, workerParams)
            }

            else -> null
        }
    }
}
