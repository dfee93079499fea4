/*
 * Sends analytics events with a common set of properties. Merchant and environment maps are built
 * once at construction. send adds the session id and the current time for the metrica reporter,
 * and for Signal events it also sends a smaller map to the RUM reporter in a coroutine. sendError
 * uses the same maps as send, but without the time.
 */
package com.yandex.pay.data.metrica

import android.content.Context
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.core.analytics.api.RumReporter
import com.yandex.pay.core.analytics.api.Signal
import com.yandex.pay.core.analytics.api.errors.RtmError
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import kotlinx.coroutines.launch
import userx.MetricaEvent

internal class MetricaImpl(
    context: Context,
    data: MerchantData,
    private val metricaReporter: MetricaReporter,
    private val sessionId: SessionId,
    private val rumReporter: RumReporter,
    private val scopes: CoroutineScopes,
) : Metrica() {

    private val environmentParams = mapOf(
        "pay_version" to "2.9.0",
        "host_app" to context.applicationInfo.packageName
    )

    private val merchantParams = buildMap {
        put("merchant_id", data.id.value)
        put("merchant_name", data.name.value)

        // merchant_url is put only when the merchant has a URL, so consumers must accept the key
        // being absent.
        data.url?.let { merchantUrl ->
            put("merchant_url", merchantUrl.value)
        }
    }

    override fun send(event: MetricaEvent) {
        // Later puts replace earlier keys, so session_id and time win over any merchant or
        // environment entry with the same name.
        val metricaProps = buildMap {
            putAll(merchantParams)
            putAll(environmentParams)
            put("session_id", sessionId.value)
            put(key = "time", value = System.currentTimeMillis().toString())
        }
        metricaReporter.sendEvent(event, metricaProps)

        if (event is Signal) {
            val props = buildMap<String, String> {
                putAll(merchantParams)
                put("is_internal", false.toString())
                put("session_id", sessionId.value)
            }
            // Launched on the app-wide scope, so send returns without waiting and the RUM send is
            // not cancelled along with the caller's scope.
            scopes.appScope.launch {
                rumReporter.sendEvent(event, props)
            }
        }
    }

    override fun sendError(logic: RtmError.Logic) {
        val metricaProps = buildMap {
            putAll(merchantParams)
            putAll(environmentParams)
            put("session_id", sessionId.value)
        }
        metricaReporter.sendError(logic, metricaProps)
    }
}
