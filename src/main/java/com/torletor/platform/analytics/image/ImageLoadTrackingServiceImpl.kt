/*
 * Tracks each image load from start to completion. Every start gets a random tracking id, is added
 * to a map of active loads and emits a Started event. Success or error removes the load, emits a
 * Completed event with its duration and result details, and logs it. When the OpenTelemetry toggle
 * is on, a span is opened at the load's start time, either during startTracking or, for loads
 * still active, on the first onOpenTelemetryReady call. A load that completes without a span is
 * queued, and its span is created and ended afterwards, once telemetry is ready.
 */
package com.torletor.platform.analytics.image

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.toggle.TogglesRepository
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Span
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

internal class ImageLoadTrackingServiceImpl(
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
) : ImageLoadTrackingService {

    /**
     * tryEmit never suspends. Once the 64 extra slots are full with slow subscribers, tryEmit
     * returns false and the event is not delivered.
     */
    private val _events = MutableSharedFlow<ImageLoadEvent>(extraBufferCapacity = 64)
    /**
     * Each change swaps in a new immutable map through update, so concurrent starts and
     * completions keyed by tracking id don't overwrite each other.
     */
    private val _activeLoads = MutableStateFlow<Map<String, ActiveImageLoad>>(emptyMap())
    /**
     * This flag flips once, on the first onOpenTelemetryReady call, and no span is created before
     * that.
     */
    private val otelReady = AtomicBoolean(false)

    // Loads that completed while their span was not yet started; their spans are created and closed later
    private val pendingCompletions = Collections.synchronizedList(mutableListOf<PendingImageLoadSpan>())

    /**
     * An explicit slug wins. Otherwise the slug is derived from the region name, so "New York"
     * becomes "new-york".
     */
    override fun startTracking(metadata: ImageLoadStartParams): String {
        val trackingId = UUID.randomUUID().toString()
        val resolvedSlug = metadata.regionSlug ?: buildRegionSlug(metadata.regionName)
        val eventMetadata = ImageLoadMetadata(
            trackingId = trackingId,
            componentName = metadata.componentName,
            screenName = metadata.screenName,
            imageType = metadata.imageType,
            imageCategory = metadata.imageCategory,
            regionName = metadata.regionName,
            regionSlug = resolvedSlug,
        )
        val activeLoad = ActiveImageLoad(
            metadata = eventMetadata,
            startTimestampMs = System.currentTimeMillis(),
            span = null,
        )
        // The load is registered before any span attempt, because startSpanIfPossible only stores
        // a span for an id that is still in the map.
        _activeLoads.update { it + (trackingId to activeLoad) }

        _events.tryEmit(ImageLoadEvent.Started(eventMetadata.trackingId, eventMetadata))
        logger.logDebug(LOG_TAG, "Image load started: $eventMetadata")
        startSpanIfPossible(trackingId, activeLoad)
        return trackingId
    }

    override fun onSuccess(trackingId: String, result: ImageLoadResult.Success) {
        complete(trackingId, result, ImageLoadStatus.SUCCESS)
    }

    override fun onError(trackingId: String, result: ImageLoadResult.Error) {
        complete(trackingId, result, ImageLoadStatus.ERROR)
    }

    override fun onOpenTelemetryReady() {
        // compareAndSet lets only the first call run this body, and later calls return at once.
        if (!otelReady.compareAndSet(false, true)) return
        // This is a snapshot. Loads started after this read already see otelReady set, so they get
        // their span inside startTracking.
        val activeSnapshot = _activeLoads.value
        activeSnapshot.forEach { (trackingId, activeLoad) ->
            if (activeLoad.span == null) {
                startSpanIfPossible(trackingId, activeLoad)
            }
        }
        drainPendingCompletions()
    }

    /**
     * The list is copied and cleared under its own lock, so each queued item is taken by one drain
     * even when complete and onOpenTelemetryReady drain at the same time. The spans are then built
     * outside the lock.
     */
    private fun drainPendingCompletions() {
        val pending = synchronized(pendingCompletions) {
            val copy = pendingCompletions.toList()
            pendingCompletions.clear()
            copy
        }
        pending.forEach { item ->
            val span = createSpan(item.metadata, item.startTimestampMs)
            closeSpan(span, item.resultPayload, item.startTimestampMs)
        }
    }

    /**
     * The span is created first and stored only if the load is still active. If complete removed
     * the load meanwhile, stored stays false and the span is ended at once. The update lambda may
     * rerun, and stored reflects its last run.
     */
    private fun startSpanIfPossible(trackingId: String, activeLoad: ActiveImageLoad) {
        val metadata = activeLoad.metadata
        if (!otelReady.get() || !togglesRepository.isOpenTelemetryEnabled()) return
        val startTimestampMs = activeLoad.startTimestampMs
        val span = createSpan(metadata, startTimestampMs)
        var stored = false
        _activeLoads.update { current ->
            stored = trackingId in current
            if (stored) {
                current + (trackingId to ActiveImageLoad(metadata, startTimestampMs, span))
            } else {
                current
            }
        }
        if (!stored) span.end()
    }

    private fun complete(
        trackingId: String,
        result: ImageLoadResult,
        status: ImageLoadStatus,
    ) {
        // An unknown id, or one a completion has already removed, is ignored, so a second call for
        // the same id sequentially does nothing.
        val activeLoad = _activeLoads.value[trackingId] ?: return
        val startTimestampMs = activeLoad.startTimestampMs
        val metadata = activeLoad.metadata
        val endTimestampMs = System.currentTimeMillis()
        // A negative difference clamps to zero. For example, a start of 1000 and an end of 990
        // give a duration of 0.
        val durationMs = (endTimestampMs - startTimestampMs).takeIf { it >= 0 } ?: 0L
        val success = result as? ImageLoadResult.Success
        val error = result as? ImageLoadResult.Error
        val resultPayload = ImageLoadTelemetryPayload(
            trackingId = trackingId,
            componentName = metadata.componentName,
            screenName = metadata.screenName,
            imageType = metadata.imageType,
            imageCategory = metadata.imageCategory,
            finalUrl = result.finalUrl,
            byteSize = success?.byteSize,
            status = status,
            durationMs = durationMs,
            regionName = metadata.regionName,
            regionSlug = metadata.regionSlug,
            errorMessage = error?.errorMessage,
            errorCode = error?.errorCode,
        )
        // getAndUpdate returns the map as it was before removal. That entry includes a span stored
        // by startSpanIfPossible after the read at the top of this method.
        val removedLoad = _activeLoads.getAndUpdate { it - trackingId }[trackingId]

        _events.tryEmit(ImageLoadEvent.Completed(resultPayload))
        logger.logDebug(
            LOG_TAG,
            buildString {
                append("image_load{")
                append("trackingId=")
                append(resultPayload.trackingId)
                append(", component=")
                append(resultPayload.componentName)
                append(", status=")
                append(resultPayload.status)
                append(", durationMs=")
                append(resultPayload.durationMs)
                append(", category=")
                append(resultPayload.imageCategory.value)
                append(", type=")
                append(resultPayload.imageType)
                append(", bytes=")
                append(resultPayload.byteSize)
                append(", region=")
                append(resultPayload.regionName)
                append(", slug=")
                append(resultPayload.regionSlug)
                append(", finalUrl=")
                append(resultPayload.finalUrl)
                append(", error=")
                append(resultPayload.errorMessage)
                append("/")
                append(resultPayload.errorCode)
                append("}")
            },
        )
        // If the toggle is off, no span is created or queued.
        if (!togglesRepository.isOpenTelemetryEnabled()) return
        // The removed entry is newer, so its span is preferred. The earlier read is the fallback.
        val span = removedLoad?.span ?: activeLoad.span
        // Queued when this load never got a span. The queue is drained once telemetry is ready.
        if (span == null) {
            pendingCompletions.add(
                PendingImageLoadSpan(
                    metadata = metadata,
                    resultPayload = resultPayload,
                    startTimestampMs = startTimestampMs,
                )
            )
            // If readiness has already been signalled, no later ready call will come, so the queue
            // is drained now.
            if (otelReady.get()) drainPendingCompletions()
            return
        }
        closeSpan(span, resultPayload, startTimestampMs)
    }

    private companion object {
        fun createSpan(
            metadata: ImageLoadMetadata,
            startTimestampMs: Long,
        ): Span {
            // The tracer is named "image", and the span is backdated to the load's recorded start.
            val tracer = GlobalOpenTelemetry.get().tracerProvider.get("image")
            val span = tracer.spanBuilder("image.load")
                .setStartTimestamp(startTimestampMs, TimeUnit.MILLISECONDS)
                .startSpan()
            span.setAttribute("image.category", metadata.imageCategory.value)
            metadata.regionName?.let { span.setAttribute("image.region_name", it) }
            metadata.regionSlug?.let { span.setAttribute("image.region_slug", it) }
            return span
        }

        fun closeSpan(
            span: Span,
            resultPayload: ImageLoadTelemetryPayload,
            startTimestampMs: Long,
        ) {
            resultPayload.regionName?.let { span.setAttribute("image.region_name", it) }
            resultPayload.regionSlug?.let { span.setAttribute("image.region_slug", it) }
            span.setAttribute("image.type", resultPayload.imageType)
            span.setAttribute("image.duration_ms", resultPayload.durationMs)
            span.setAttribute("image.status", resultPayload.status.name)
            // The end time is the start plus the clamped duration, for example 1000 + 250 = 1250
            // ms. A span created during a later drain therefore still covers the real load
            // interval.
            span.end(startTimestampMs + resultPayload.durationMs, TimeUnit.MILLISECONDS)
        }

        const val LOG_TAG = "ImageLoadTracking"
    }
}
