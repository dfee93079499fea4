/*
 * Times spans in one process-wide object and turns them into OpenTelemetry spans, plus a log
 * record for map initialisation. Four concurrent maps keyed by the same SpanLogData hold a span's
 * start time, its open span, its scope and its context. onSpanStart fills all four after finishing
 * every span already tracked, so a start leaves only the new span tracked, and the network
 * interceptor hangs its request spans under it. onSpanFinished ends the span, closes its scope and
 * clears all four entries. Nothing is recorded while the OpenTelemetry toggle is off.
 */
package com.torletor.platform.analytics.openTelemetry

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.trace.Span
import io.opentelemetry.context.Context
import io.opentelemetry.context.Scope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object OpenTelemetryAnalytics {
    /**
     * Must be assigned before onSpanStart, onSpanFinished or onSpanAppFinished, which read it
     * without checking; the screen, map-init and interceptor entry points return quietly until
     * then.
     */
    lateinit var dependencies: TelemetryDependencies
    /**
     * Start time in epoch milliseconds for each tracked span; its keys are the set searched when
     * finishing by name and when picking the interceptor's parent.
     */
    internal val spanDurationMap = ConcurrentHashMap<SpanLogData, Long>()
    /**
     * This map and the two below hold the open span, the scope from making it current, and a
     * context carrying it, all under the same key as spanDurationMap.
     */
    private val activeSpansMap = ConcurrentHashMap<SpanLogData, Span>()
    private val activeScopesMap = ConcurrentHashMap<SpanLogData, Scope>()
    private val activeContextsMap = ConcurrentHashMap<SpanLogData, Context>()

    fun onMapKitInitFinished(
        trigger: String,
        success: Boolean,
        initDurationMs: Long
    ) {
        if (!this::dependencies.isInitialized) return

        // Every value is sent as a string attribute, so success becomes "true" or "false" and the
        // duration its decimal digits.
        val attributes: Map<String, String> = mapOf(
            "trigger" to trigger,
            "success" to success.toString(),
            "duration_ms" to initDurationMs.toString()
        )
        if (dependencies.toggleRepository.isOpenTelemetryEnabled()) {
            val logger = io.opentelemetry.api.GlobalOpenTelemetry.get()
                .logsBridge
                .get("mapkit_init")

            logger
                .logRecordBuilder()
                .apply {
                    attributes.forEach { (key, value) ->
                        setAttribute(AttributeKey.stringKey(key), value)
                    }
                }
                .emit()

            dependencies.logger.logDebug("OpenTelemetry", "open telemetry event mapkit_init attributes $attributes")
        }
        // Runs whatever the toggle says, but only ends something if a span was started with the
        // trigger as its name and mapkit_init as its category.
        onSpanFinished(trigger, "mapkit_init")
    }

    /**
     * Records one network request as a span with the caller's start and end times; spanName
     * appears only in debug messages, since the span is always named network.request.
     */
    fun logMonitoringInterceptorEvent(
        startTime: Long,
        endTime: Long,
        spanName: String,
        attributes: Map<String, String>
    ) {
        if (!this::dependencies.isInitialized || !dependencies.toggleRepository.isOpenTelemetryEnabled()) return
        // The parent is whichever tracked key the set yields first; ConcurrentHashMap keys have no
        // set order, but onSpanStart normally leaves just one. With nothing tracked, a standalone
        // span is built and the method returns.
        val spanLogData = spanDurationMap.keys.firstOrNull() ?: run {
            dependencies.logger.logDebug("OpenTelemetry", "No parent span found, creating standalone span for '$spanName'")
            val tracer = GlobalOpenTelemetry.get().tracerProvider.get("network.request")
            val childSpan = tracer.spanBuilder("network.request")
                .setStartTimestamp(startTime, TimeUnit.MILLISECONDS)
                .startSpan()

            // The finally block ends the span even if setting an attribute throws.
            try {
                attributes.forEach { (key, value) ->
                    childSpan.setAttribute(key, value)
                }
                dependencies.logger.logDebug(
                    "OpenTelemetry",
                    "Created standalone span '$spanName' with attributes $attributes"
                )
            } finally {
                childSpan.end(endTime, TimeUnit.MILLISECONDS)
            }
            return
        }
        val parentSpan = activeSpansMap[spanLogData]
        val parentContext = activeContextsMap[spanLogData]

        // If the key has no stored span or context, no child is created and only a debug line is
        // logged.
        if (parentSpan != null && parentContext != null) {
            // The tracer is named after the parent's category, while the child span keeps the
            // fixed name network.request.
            val tracer = GlobalOpenTelemetry.get().tracerProvider.get(spanLogData.category)
            val childSpan = tracer.spanBuilder("network.request")
                .setParent(parentContext)
                .setStartTimestamp(startTime, TimeUnit.MILLISECONDS)
                .startSpan()

            try {
                attributes.forEach { (key, value) ->
                    childSpan.setAttribute(key, value)
                }
                dependencies.logger.logDebug(
                    "OpenTelemetry",
                    "Created child span '$spanName' under parent '${spanLogData.span}' with attributes $attributes"
                )
            } finally {
                childSpan.end(endTime, TimeUnit.MILLISECONDS)
            }
        } else {
            dependencies.logger.logDebug("OpenTelemetry", "Can't create child span")
        }
    }

    /**
     * Starting a screen span also finishes whatever span was tracked before it.
     */
    fun onScreenRenderStart(screenName: String) {
        if (!this::dependencies.isInitialized) return

        val spanLogData = SpanLogData(screenName, "screen_render")
        onSpanStart(spanLogData)
    }

    fun onScreenRenderFinished(screenName: String) {
        if (!this::dependencies.isInitialized) return

        // Names that match no tracked screen_render span do nothing.
        onSpanFinished(screenName, "screen_render")
    }

    /**
     * Builds and ends a fresh span over the recorded interval instead of ending the span stored by
     * onSpanStart, and removes only the start-time entry.
     */
    fun onSpanAppFinished(value: String) {
        if (dependencies.toggleRepository.isOpenTelemetryEnabled()) {
            val spanLogData = spanDurationMap
                .keys
                .firstOrNull { it.span == value && it.category == "app_start" }
            if (spanLogData != null) {
                val attributes = spanLogData.attributes
                val span = spanLogData.span
                val category = spanLogData.category
                spanDurationMap[spanLogData]?.let { startTime ->
                    val endTime = System.currentTimeMillis()
                    // Wall-clock time since the start, used only in the debug message; for
                    // example, a start of 1000 and an end of 1450 gives 450 MS.
                    val duration = endTime - startTime

                    if (dependencies.toggleRepository.isOpenTelemetryEnabled()) {
                        val logger = io.opentelemetry.api.GlobalOpenTelemetry.get().tracerProvider["$category"]
                        val span = logger.spanBuilder("$category.$span")
                            .setStartTimestamp(startTime, TimeUnit.MILLISECONDS)
                            .startSpan()
                        attributes.forEach { (key, value) ->
                            span.setAttribute(key, value)
                        }
                        span.end(endTime, TimeUnit.MILLISECONDS)
                    }

                    spanDurationMap.remove(spanLogData)

                    dependencies.logger.logDebug("OpenTelemetry", "open telemetry span event $category.$span duration = $duration MS attributes $attributes")
                }
            }
        }
    }

    /**
     * Copies the tracked key's attributes onto its span, ends it at the current time, closes its
     * scope and removes the key from all four maps. With the toggle off or no match on both name
     * and category it does nothing, so a repeated call is a no-op.
     */
    fun onSpanFinished(value: String, category: String) {
        if (dependencies.toggleRepository.isOpenTelemetryEnabled()) {
            // Find the span data
            val spanLogData = spanDurationMap
                .keys
                .firstOrNull { it.span == value && it.category == category }
            if (spanLogData != null) {
                val startTime = spanDurationMap[spanLogData]
                if (startTime != null) {
                    val endTime = System.currentTimeMillis()
                    val parentSpan = activeSpansMap[spanLogData]
                    val scope = activeScopesMap[spanLogData]
                    parentSpan?.let { parentSpanObj ->
                        spanLogData.attributes.forEach { (key, value) ->
                            parentSpanObj.setAttribute(key, value)
                        }
                        parentSpanObj.end(endTime, TimeUnit.MILLISECONDS)
                    }
                    // Closing the scope restores the context that was current before makeCurrent
                    // ran in onSpanStart.
                    scope?.close()
                    // Cleanup
                    spanDurationMap.remove(spanLogData)
                    activeSpansMap.remove(spanLogData)
                    activeScopesMap.remove(spanLogData)
                    activeContextsMap.remove(spanLogData)
                }
            }
        }
    }

    fun onSpanStart(spanData: SpanLogData) {
        val logData = spanData
        val category = logData.category
        // Taken before older spans are finished, so the new span starts no later than the moment
        // they end.
        val startTime = System.currentTimeMillis()

        if (!dependencies.toggleRepository.isOpenTelemetryEnabled()) return

        if (spanDurationMap.isNotEmpty()) {
            // toList takes a snapshot of the keys before onSpanFinished starts removing them.
            spanDurationMap.keys.toList().forEach {
                onSpanFinished(it.span, it.category)
            }
        }
        spanDurationMap[logData] = startTime

        val tracer = GlobalOpenTelemetry.get().tracerProvider[category]
        val parentSpan = tracer.spanBuilder("$category.${logData.span}")
            .setStartTimestamp(startTime, TimeUnit.MILLISECONDS)
            .startSpan()
        val scope = parentSpan.makeCurrent()
        // Storing a context that carries the span lets logMonitoringInterceptorEvent set it as
        // parent without depending on which context is current on its own thread.
        val context = Context.current().with(parentSpan)

        // Store for later use by children and stopping
        activeSpansMap[logData] = parentSpan
        activeScopesMap[logData] = scope
        activeContextsMap[logData] = context
    }
}
