/*
 * Reporting contract for errors with string metadata, named events with parameters, and unhandled
 * exceptions; CrashHandler depends only on this interface.
 */
package com.yandex.pay.core.analytics.api

import com.yandex.pay.core.analytics.api.errors.RtmError
import userx.MetricaEvent

internal interface MetricaReporter {
    fun sendError(e: RtmError, metadata: Map<String, String>)
    fun sendEvent(metricaEvent: MetricaEvent, parameters: Map<String, Any>)
    fun sendUnhandledException(e: Throwable)
}
