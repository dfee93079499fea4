/*
 * Abstract sink for analytics: subclasses deliver ordinary events and logic errors separately.
 */
package com.yandex.pay.core.network.metrica

import com.yandex.pay.core.analytics.api.errors.RtmError
import userx.MetricaEvent

internal abstract class Metrica {
    abstract fun send(event: MetricaEvent)
    abstract fun sendError(error: RtmError.Logic)
}
