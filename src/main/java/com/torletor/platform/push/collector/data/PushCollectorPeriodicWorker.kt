/*
 * Periodic WorkManager job that sends collected push data through the repository on the IO
 * dispatcher. It returns success whether the send succeeds, returns an error or throws. As a
 * result, WorkManager never retries or fails the work, and the next attempt comes only from the
 * periodic schedule. Exceptions are logged and nothing else. The assisted factory supplies the
 * context and parameters, while injection supplies the repository and logger.
 */
package com.torletor.platform.push.collector.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.push.collector.data.repository.PushCollectorRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushCollectorPeriodicWorker @AssistedInject constructor(
    @Assisted
    context: Context,
    @Assisted
    workerParams: WorkerParameters,
    private val pushCollectorRepository: PushCollectorRepository,
    private val logger: LentaLogger,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            try {
                val result = pushCollectorRepository.send()
                when (result) {
                    is NetworkResult.Success -> {
                        Result.Success()
                    }

                    is NetworkResult.Error -> {
                        // An error result is also reported as done, so it waits for the next
                        // period.
                        Result.Success()
                    }
                }
            } catch (exception: Exception) {
                logger.logError(
                    throwable = exception,
                    tag = "push_collector_periodic",
                )
                Result.Success()
            }
        }

    companion object {
        /**
         * The fully qualified class name is stable across runs, which makes it usable as a unique
         * work name.
         */
        val UNIQUE_NAME: String = PushCollectorPeriodicWorker::class.java.name
        /**
         * Matches WorkManager's minimum allowed periodic interval of 15 minutes.
         */
        const val MIN_INTERVAL_MINUTES: Long = 15L
    }

    @AssistedFactory
    interface Factory {
        fun create(context: Context, workerParams: WorkerParameters): PushCollectorPeriodicWorker
    }
}
