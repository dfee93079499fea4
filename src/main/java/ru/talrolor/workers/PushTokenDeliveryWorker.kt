/*
 * Runs one delivery attempt. It reads the service name and generation that the scheduler wrote
 * into the input data, resolves the name against ServicesApiType entries, and awaits the
 * processor's drain with the WORKER trigger. WorkersFactory builds it through the assisted
 * Factory.
 */
package ru.talrolor.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryProcessor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class PushTokenDeliveryWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val processor: PushTokenDeliveryProcessor,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val serviceType = inputData.getString("push_token_delivery_service")
            ?.let { serviceName -> ServicesApiType.entries.firstOrNull { it.name == serviceName } }
            ?: return Result.success()
        val generation = inputData.getString("push_token_delivery_generation")?.takeIf(String::isNotBlank)
            ?: return Result.success()
        // Success is returned after drain completes, so this worker never asks WorkManager for a
        // retry.
        processor.drain(serviceType, generation, PushTokenOperationTrigger.WORKER)
        return Result.success()
    }

    @AssistedFactory
    interface Factory {

        fun create(appContext: Context, workerParams: WorkerParameters): PushTokenDeliveryWorker
    }
}
