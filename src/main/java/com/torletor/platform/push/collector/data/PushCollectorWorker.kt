/*
 * Sends collected push data through the repository in a one-time background job on the IO
 * dispatcher and turns the outcome into a WorkManager result. launchWorker builds the request and
 * enqueues it under the class name with KEEP, so a call made while that work is still pending or
 * running adds no second job. An error result or a thrown exception asks for a retry until
 * runAttemptCount reaches the limit. After that the failure is logged and reported as success, so
 * the work stops.
 */
package com.torletor.platform.push.collector.data

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.push.collector.data.repository.PushCollectorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PushCollectorWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val pushCollectorRepository: PushCollectorRepository,
    private val logger: LentaLogger,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            return@withContext when (val result = pushCollectorRepository.send()) {
                is NetworkResult.Success -> Result.success()
                is NetworkResult.Error -> {
                    // runAttemptCount is 0 on the first run, so with a limit of 5 the job gives up
                    // on the sixth run, after five retries.
                    if (runAttemptCount >= ATTEMPT_COUNT) {
                        logger.logError(
                            throwable = Exception("Push collector: give up after $runAttemptCount attempts: ${result.error}"),
                            tag = "push_collector_worker"
                        )
                        Result.success()
                    } else {
                        Result.retry()
                    }
                }
            }
        } catch (exception: Exception) {
            // Thrown exceptions follow the same limit, but unlike error results they are logged on
            // every attempt, not only the last.
            return@withContext if (runAttemptCount >= ATTEMPT_COUNT) {
                logger.logError(throwable = exception, tag = "push_collector_worker")
                Result.success()
            } else {
                logger.logError(throwable = exception, tag = "push_collector_worker")
                Result.retry()
            }
        }
    }

    /**
     * Lets a custom worker factory pass in the repository and logger, which WorkManager's default
     * creation, given only context and parameters, cannot supply.
     */
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): PushCollectorWorker
    }

    internal companion object {

        private const val ATTEMPT_COUNT = 5

        val LOG_TAG: String = PushCollectorWorker::class.java.name

        fun launchWorker(context: Context) {
            val workRequest = OneTimeWorkRequestBuilder<PushCollectorWorker>()

            // Expedited only from Android 12; once the expedited quota is used up, the request
            // runs as ordinary work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                workRequest.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }

            val uniqueWorkName = LOG_TAG
            // Any exception from getting the instance or enqueueing is discarded, so the caller
            // sees no failure and no work is scheduled.
            runCatching {
                WorkManagerImpl
                    .getInstance(context)
                    .enqueueUniqueWork(
                        uniqueWorkName,
                        ExistingWorkPolicy.KEEP,
                        workRequest.build()
                    )
            }
        }
    }
}
