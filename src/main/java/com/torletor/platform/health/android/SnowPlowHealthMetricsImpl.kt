/*
 * Sends health events to a Snowplow tracker as self-describing JSON under a fixed schema, or
 * writes them to the debug log when health tracking is off. logEvent checks an analytics toggle
 * first and drops events whose kind is "network". It then turns event and user properties into
 * lists of key/value maps through createProperties.
 */
package com.torletor.platform.health.android

import android.util.Log
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.health.HealthMetricsApiMethodData
import com.torletor.platform.toggle.TogglesRepository
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SnowPlowHealthMetricsImpl(
    private val togglesRepository: TogglesRepository,
    private val isHealthTrackable: Boolean,
    private val tracker: TrackerController,
) : SnowPlowHealthMetrics {

    /**
     * Built on first read and cached for the life of this instance.
     */
    override val apiMethodsData: Set<HealthMetricsApiMethodData> by lazy {
        healthMetricsApiMethodsData()
    }

    /**
     * Mutable and public; its non-null entries go with every event that has properties.
     */
    val userProperties = HashMap<String, Any>()

    override fun logEvent(event: String?, properties: Map<String, Any>) {
        if (!togglesRepository.isSnowplowAnalyticsEnabled()) return
        // Network events are not reported to the health schema
        if (properties["kind"]?.let { it != "network" } != false) {
            val metric = HashMap<String, Any?>()
            metric["event_name"] = event
            // User properties are attached only when the event carries properties of its own.
            if (properties.isNotEmpty()) {
                metric["event_properties"] = properties.createProperties()
                metric["user_properties"] = userProperties.createProperties()
            }
            if (isHealthTrackable) {
                val eventSelfDescribingJson = SelfDescribingJson(EVENT_SCHEMA, metric)
                val event = SelfDescribing(eventSelfDescribingJson)
                tracker.track(event)
            } else {
                Log.d(EVENT_KEY, "Event: $metric")
            }
        }
    }

    /**
     * Null values are dropped, e.g. {a=1, b=null} becomes [{key=a, value=1}].
     */
    private fun Map<String, Any?>.createProperties(): ArrayList<Map<String, Any>> {
        val list = arrayListOf<Map<String, Any>>()
        forEach { (key, value) ->
            value?.let { list += mapOf("key" to key, "value" to it) }
        }
        return list
    }

    private companion object {
        const val EVENT_SCHEMA = "iglu:frontend-health/event/jsonschema/1-0-0"
        const val EVENT_KEY = "HealthMetric"
    }
}
