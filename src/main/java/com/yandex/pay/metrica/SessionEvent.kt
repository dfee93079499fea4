/*
 * Analytics signal for creating a payment session, sending the given environment map as its
 * parameters.
 */
package com.yandex.pay.metrica

import com.yandex.pay.core.analytics.api.Signal
import userx.MetricaEvent

internal sealed class SessionEvent(
    override val additionalParams: Map<String, String>
) : MetricaEvent() {

    override val name: String
        get() = "create_payment_session"

    class CreatePaymentSession(environment: Map<String, String>) : SessionEvent(environment), Signal {
        /**
         * Equality ignores the environment. Any two CreatePaymentSession instances are equal and
         * share one hash, so set- or equality-based deduplication treats them as one event.
         */
        override fun equals(other: Any?): Boolean = this === other || other is CreatePaymentSession

        override fun hashCode(): Int = false.hashCode()

        override fun toString(): String = "CreatePaymentSession(isInternalSession=false)"
    }
}
