package com.yandex.pay

import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.data.network.pay.PayApi
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.metrica.RedirectEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports contract events.
 *
 * @property payApi Pay SDK API.
 * @property metrica Metrica reporter for event distribution.
 * @property scopes Coroutine scopes of contract request events.
 */
internal class PayContractEventsReporter(
    internal val payApi: PayApi,
    internal val metrica: Metrica?,
    internal val scopes: CoroutineScopes,
) {

    /**
     * Requests the order token of [paymentUrl] in background and reports it to metrica.
     */
    internal fun reportOrderToken(paymentUrl: String, scope: CoroutineScope = scopes.appScope) {
        // Fire-and-forget: the caller never waits, and any failure goes to the given scope.
        scope.launch {
            val requestDto = PaymentUrlMetaInfoDto(paymentUrl)
            val responseDto = payApi.getPaymentUrlMetaInfo(requestDto)

            // A null response or missing token is still reported, as an empty token.
            val orderToken = responseDto?.orderToken
            // With no metrica, the API request is still made but nothing is sent.
            metrica?.send(RedirectEvent.PayIntentStart(orderToken ?: ""))
        }
    }
}
