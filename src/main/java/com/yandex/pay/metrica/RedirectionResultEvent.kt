/*
 * Analytics signals for the outcome of a redirection, all named redirection_result. They differ
 * only in the type parameter: Success, Cancelled or Error, each a singleton data object.
 */
package com.yandex.pay.metrica

import com.yandex.pay.core.analytics.api.Signal
import userx.MetricaEvent
import java.util.Collections

internal sealed class RedirectionResultEvent(
    override val additionalParams: Map<String, String>
) : MetricaEvent(), Signal {

    override val name: String
        get() = "redirection_result"

    data object Success: RedirectionResultEvent(
        Collections.singletonMap("type", "Success"))
    data object Cancelled: RedirectionResultEvent(
        Collections.singletonMap("type", "Cancelled"))
    data object Error: RedirectionResultEvent(
        Collections.singletonMap("type", "Error"))
}
