/*
 * Polls the payment URL meta info endpoint with the given string, wrapped in a request DTO, and
 * exposes the outcome as a flow. The polling options are one second and thirty minutes. Each
 * response is checked for a final transaction status, and the last polled response is mapped into
 * a domain model. Polling ends either at a final status or when startPolling gives up.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.core.network.polling.PollingOptions
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.polling.startPolling
import com.yandex.pay.data.network.pay.PayApi
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.data.network.pay.models.redirect.SimplifiedPaymentStatus
import com.yandex.pay.domain.models.PaymentUrlMetaInfo
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import spay.payment.CoroutineUseCase

internal class PollPaymentUrlMetaInfoUseCase(private val api: PayApi) :
    CoroutineUseCase<String, Flow<PaymentUrlMetaInfo?>>(Dispatchers.IO) {

    private companion object {
        val POLLING_OPTIONS = PollingOptions(1.seconds, 30.minutes)
    }

    /**
     * All work sits inside the flow builder, so nothing is polled until the flow is collected, and
     * each collection starts a fresh poll.
     */
    override suspend fun run(params: String): Flow<PaymentUrlMetaInfo?> = flow {
        val result = startPolling(
            action = {
                api.getPaymentUrlMetaInfo(PaymentUrlMetaInfoDto(params))
            },
            // Polling stops once the last transaction has a final (non-pending) status
            nextStep = { response ->
                if (response != null &&
                    (response.lastTransactionStatus != SimplifiedPaymentStatus.PENDING)
                    && response.lastTransactionStatus != null
                ) {
                    // Done requires a non-null response whose status is both non-null and not
                    // PENDING.
                    PollingStep.Done
                } else {
                    // A null response, a missing status or PENDING all lead here and trigger
                    // another request.
                    PollingStep.Retry
                }
            },
            options = POLLING_OPTIONS
        ).run {
            // When startPolling yields no value, null is emitted instead of a PaymentUrlMetaInfo.
            getOrNull()?.let {
                PaymentUrlMetaInfo(
                    orderToken = it.orderToken,
                    merchantId = it.merchantId,
                    longUrl = it.longUrl,
                    orderStatus = it.orderStatus,
                    lastTransactionStatus = it.lastTransactionStatus,
                    returnUrl = it.returnUrl,
                )
            }
        }
        // Exactly one value is emitted per collection, and only after polling has finished.
        emit(result)
    }
}
