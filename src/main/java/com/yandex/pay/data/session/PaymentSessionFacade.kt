/*
 * Keeps one payment session per key. The first request for a key builds a session component from
 * the factory, sends a creation event through that component's metrica, and wraps the component in
 * a PaySession. Later requests for the same key return the stored session, and the config and
 * dependencies passed with them are not used.
 */
package com.yandex.pay.data.session

import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.PaySession
import com.yandex.pay.PaymentSession
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.di.session.SessionComponent
import com.yandex.pay.metrica.SessionEvent
import java.util.concurrent.ConcurrentHashMap

internal class PaymentSessionFacade(
    private val sessionComponentFactory: SessionComponent.Factory,
) {

    private val sessionMap = ConcurrentHashMap<PaymentSessionKey, PaymentSession>()

    fun getSessionInternal(
        key: PaymentSessionKey,
        config: BaseConfig,
        dependencies: InternalSessionDependencies?,
    ): PaymentSession = sessionMap.getOrPut(key) {
        val sessionComponent = sessionComponentFactory.create(
            key = key,
            config = config,
            dependencies = dependencies,
        )

        val sessionMetrica = sessionComponent.metricaProvider.get()

        sessionMetrica.send(
            SessionEvent.CreatePaymentSession(
                environment = mapOf(
                    "is_internal_session" to false.toString(),
                )
            )
        )

        return@getOrPut PaySession(
            sessionComponent = sessionComponent,
        )
    }
}
