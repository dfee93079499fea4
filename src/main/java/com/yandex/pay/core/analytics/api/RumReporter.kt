/*
 * Suspending event reporter whose outcome is returned as a Result.
 */
package com.yandex.pay.core.analytics.api

import userx.MetricaEvent

internal interface RumReporter {
    suspend fun sendEvent(event: MetricaEvent, parameters: Map<String, Any>): Result<Unit>
}
