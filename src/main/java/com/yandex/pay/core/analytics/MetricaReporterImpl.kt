/*
 * Forwards SDK errors, events and unhandled exceptions to an AppMetrica reporter. The reporter is
 * built lazily on first use, so constructing this class does no analytics work.
 */
package com.yandex.pay.core.analytics

import android.content.Context
import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.core.analytics.api.errors.RtmError
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ReporterConfig
import org.json.JSONObject
import userx.MetricaEvent

internal class MetricaReporterImpl(context: Context) : MetricaReporter {

    /**
     * Activation must come before getReporter with the same key string; lazy's default
     * synchronization runs this block once even under concurrent first calls.
     */
    private val externalReporter by lazy {
        val config = ReporterConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activateReporter(context, config)
        AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY")
    }

    /**
     * The message joins type name and title, e.g. "[Net] - timeout"; metadata is serialized into a
     * JSON object string.
     */
    override fun sendError(e: RtmError, metadata: Map<String, String>) {
        externalReporter.reportError(
            "[${e.errorTypeName}] - ${e.titleDetails}",
            JSONObject(metadata).toString(),
            e.exception
        )
    }

    override fun sendEvent(event: MetricaEvent, params: Map<String, Any>) {
        // Event params are added after caller params, so on a duplicate key the event's value
        // wins; LinkedHashMap keeps insertion order.
        val extMap = LinkedHashMap<String, Any>().apply {
            putAll(params)
            putAll(event.additionalParams)
        }
        externalReporter.reportEvent(event.name, extMap)
    }

    override fun sendUnhandledException(e: Throwable) {
        externalReporter.reportUnhandledException(e)
    }
}
