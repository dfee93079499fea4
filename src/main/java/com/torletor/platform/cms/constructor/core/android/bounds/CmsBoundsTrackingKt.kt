/*
 * Reports a composable's layout bounds to the current CmsBoundsRegistry. cmsTrackBounds builds a
 * key from the widget context and an anchor id. An onGloballyPositioned handler then passes each
 * positioned layout through a CmsBoundsChangeFilter before calling update; the filter holds the
 * last emitted bounds, size and time.
 */
@file:JvmName("CmsBoundsTrackingKt")

package com.torletor.platform.cms.constructor.core.android.bounds

import android.os.SystemClock

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

import kotlin.math.abs

/**
 * Provided by the enclosing widget; while it is null, cmsTrackBounds adds no tracking.
 */
val LocalCmsBoundsContext = staticCompositionLocalOf<CmsBoundsContext?> { null }

fun Modifier.cmsTrackBounds(
    anchorId: String,
    mode: CmsBoundsTrackingMode
): Modifier = composed {
    val context = LocalCmsBoundsContext.current ?: return@composed this
    val key = CmsBoundsKey(
        scope = CmsBoundsScope.Widget(context.widgetInstanceId),
        anchorId = anchorId
    )
    val widgetType = context.widgetType
    val relationId = context.relationId
    val renderMode = context.renderMode
    composed {
        val registry = LocalCmsBoundsRegistry.current
        // A new key or mode creates a fresh filter with no history, so its next positioned pass is
        // emitted.
        val filter = remember(key, mode) {
            when (mode) {
                // RealTime drops only the time throttle; the 1px position check still applies.
                CmsBoundsTrackingMode.RealTime -> CmsBoundsChangeFilter(minIntervalMs = 0L)
                CmsBoundsTrackingMode.Adaptive -> CmsBoundsChangeFilter()
            }
        }

        // Keyed on key and registry, so the old entry is also removed when either changes, not
        // only when leaving composition.
        DisposableEffect(key, registry) {
            onDispose { registry.remove(key) }
        }

        val positionedHandler = remember(filter, registry, key, widgetType, relationId, renderMode) {
            positioned@{ coordinates: LayoutCoordinates ->
                val size = coordinates.size
                if (size.width > 0 && size.height > 0) {
                    // Root-relative bounds with clipping applied; this rect, not the window rect,
                    // drives filtering.
                    val rootBounds = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
                    val minPosDelta = filter.minPositionDeltaPx
                    val currentTime = SystemClock.uptimeMillis()
                    val last = filter.lastBounds
                    val lastSize = filter.lastSize
                    // A filter with no history skips both checks and emits.
                    if (last != null && lastSize != null) {
                        val sameSize = lastSize == size
                        // True when every edge moved less than minPosDelta: with 1f, a left edge
                        // going from 10.0 to 10.6 is unchanged, but 10.0 to 11.0 is not.
                        val sameRoot = !(
                            abs(last.left - rootBounds.left) >= minPosDelta ||
                                abs(last.top - rootBounds.top) >= minPosDelta ||
                                abs(last.right - rootBounds.right) >= minPosDelta ||
                                abs(last.bottom - rootBounds.bottom) >= minPosDelta
                            )
                        if (sameSize && sameRoot) return@positioned
                        // Reached only for a real change. With the default 50 ms, a change 30 ms
                        // after an emit is dropped, and it is emitted only if a later pass still
                        // differs.
                        if (currentTime - filter.lastEmitAtMs < filter.minIntervalMs) return@positioned
                    }
                    // State advances only on emission, so later passes compare against what the
                    // registry last received.
                    filter.lastBounds = rootBounds
                    filter.lastSize = size
                    filter.lastEmitAtMs = currentTime
                    val windowBounds = coordinates.boundsInWindow()
                    registry.update(
                        CmsBounds(
                            key = key,
                            widgetType = widgetType,
                            relationId = relationId,
                            renderMode = renderMode,
                            boundsInRoot = rootBounds,
                            boundsInWindow = windowBounds,
                            size = size
                        )
                    )
                }
            }
        }

        onGloballyPositioned(positionedHandler)
    }
}
