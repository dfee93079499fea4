package com.yandex.pay.data.rum

import com.yandex.pay.core.analytics.api.RumReporter
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import userx.MetricaEvent

internal class RumReporterImpl(
    private val dispatchers: CoroutineDispatchers,
) : RumReporter {

    override suspend fun sendEvent(event: MetricaEvent, parameters: Map<String, Any>): Result<Unit> =
        withContext(dispatchers.io) { Result.success(Unit) }
}
