/*
 * Schedules and cancels push token delivery attempts through WorkManager. Each attempt is a
 * one-time PushTokenDeliveryWorker request that carries the service name and generation as input
 * data, starts after a delay of at most fifteen minutes, and waits for a connected network.
 * Requests are enqueued under a unique name built from the service, generation and workKey. They
 * are tagged only by service and generation, so cancelGeneration drops every attempt of a
 * generation whatever its workKey.
 */
package ru.talrolor.workers

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryScheduler

import dagger.Lazy

import java.util.concurrent.TimeUnit

import kotlin.time.Duration.Companion.minutes

internal class PushTokenDeliveryWorkScheduler(
    private val workManager: Lazy<WorkManager>
) : PushTokenDeliveryScheduler {

    override fun ensureAttempt(
        serviceType: ServicesApiType,
        generation: String,
        workKey: String?,
        delayMillis: Long
    ) {
        val request = OneTimeWorkRequestBuilder<PushTokenDeliveryWorker>()
            .setInputData(workDataOf(
                "push_token_delivery_service" to serviceType.name,
                "push_token_delivery_generation" to generation
            ))
            .setInitialDelay(delayMillis.coerceIn(0, 15.minutes.inWholeMilliseconds), TimeUnit.MILLISECONDS)
            .setConstraints(ATTEMPT_CONSTRAINTS)
            .addTag(generationTag(serviceType, generation))
            .build()
        // With KEEP, a repeat call with the same service, generation and workKey leaves the
        // unfinished existing request in place and drops the new one. A null workKey is
        // interpolated as the text "null".
        workManager.get().enqueueUniqueWork(
            "push-token-delivery-v3:${serviceType.name}:$generation:$workKey",
            ExistingWorkPolicy.KEEP,
            request
        )
    }

    override fun cancelGeneration(
        serviceType: ServicesApiType,
        generation: String
    ) {
        workManager.get().cancelAllWorkByTag(generationTag(serviceType, generation))
    }

    private companion object {
        val ATTEMPT_CONSTRAINTS: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}

private fun generationTag(serviceType: ServicesApiType, generation: String): String {
    return "push-token-delivery:${serviceType.name}:generation:$generation"
}
