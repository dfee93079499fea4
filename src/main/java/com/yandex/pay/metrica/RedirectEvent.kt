/*
 * Analytics signal named pay_intent_start, sent with the order token as its single parameter. The
 * sealed base fixes the name for every subclass.
 */
package com.yandex.pay.metrica

import com.yandex.pay.core.analytics.api.Signal
import userx.MetricaEvent
import java.util.Collections

internal sealed class RedirectEvent(
    override val additionalParams: Map<String, String>
) : MetricaEvent() {

    override val name: String
        get() = "pay_intent_start"

    data class PayIntentStart(
        private val orderToken: String,
    ) : RedirectEvent(Collections.singletonMap("order_token", orderToken)), Signal {}
}
