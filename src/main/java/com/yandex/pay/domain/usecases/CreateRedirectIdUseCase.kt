/*
 * Turns an order id into a redirect id by polling the pay API on the IO dispatcher. Each attempt
 * posts the order id. The options ask for attempts one second apart and a ten-second timeout. The
 * returned flow emits a single value: the wrapped redirect id, or null when the polling result
 * holds no response or the response has no redirect id.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.core.network.polling.PollingOptions
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.polling.startPolling
import com.yandex.pay.data.network.pay.PayApi
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdDto
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.domain.models.RedirectId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds
import spay.payment.CoroutineUseCase

internal class CreateRedirectIdUseCase(
    private val api: PayApi,
) : CoroutineUseCase<String, Flow<RedirectId?>>(
    Dispatchers.IO,
) {

    override suspend fun run(
        params: String,
    ) = flow {
        val redirectIdResult = startPolling(
            action = {
                val requestBody = CreateRedirectIdDto(
                    orderId = params,
                )
                api.createRedirectId(requestBody)
            },
            nextStep = ::nextStep,
            options = POLLING_OPTIONS,
        )
        val result = redirectIdResult.getOrNull()
            ?.redirectId
            ?.let { RedirectId(it) }
        emit(result)
    }

    /**
     * Only a missing response is retried. A response is accepted even when its redirectId is null,
     * and that case reaches the collector as a null emission.
     */
    private fun nextStep(response: CreateRedirectIdResponseDto?): PollingStep = when {
        response == null -> PollingStep.Retry
        else -> PollingStep.Done
    }

    private companion object {

        val POLLING_OPTIONS = PollingOptions(
            nextInterval = 1.seconds,
            timeout = 10.seconds,
        )
    }
}
