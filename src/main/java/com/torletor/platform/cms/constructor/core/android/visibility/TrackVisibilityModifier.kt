/*
 * Measures how much of a composable's window-space area falls inside a viewport window, after
 * overlay areas are subtracted from it, and publishes that fraction to a visibility registry and
 * an event callback. The public modifier gathers composition locals, reusable buffers and a
 * per-id/key InternalTrackState, then runs publishVisibility from three places: layout callbacks,
 * overlay-revision changes, and delayed retries after throttling. A publishVisibility call skips
 * all work when neither the geometry, the viewport stack nor the overlay revision has changed.
 * Otherwise it builds the window, intersects it with the slot, maps the result to a bucket with
 * two-frame hysteresis, and emits only when the throttle rules allow.
 */
package com.torletor.platform.cms.constructor.core.android.visibility

import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.view.View
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.core.android.CmsExcludeOverlayRegistry
import com.torletor.platform.cms.constructor.core.android.CmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.CmsVisibilityState
import com.torletor.platform.cms.constructor.core.android.LocalCmsExcludeOverlayRegistry
import com.torletor.platform.cms.constructor.core.android.LocalCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.LocalEmitVisibility
import com.torletor.platform.cms.constructor.core.android.VisibilityEvent
import com.torletor.platform.cms.constructor.core.android.cmsLocalViewportStack
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import kotlin.math.abs

/**
 * Публикует долю видимой площади слота в [CmsVisibilityRegistry] и отдаёт события через [LocalEmitVisibility],
 * с гистерезисом по бакету кадра и throttle по времени/дельте доли.
 *
 * Окно видимости строится по [cmsLocalViewportStack] за вычетом оверлеев из [CmsExcludeOverlayRegistry].
 * Публикация доли видимости **не** зависит от [ensure].
 *
 * @param id стабильный ключ регистрации в [CmsVisibilityRegistry].
 * @param ensure вызывается однократно (на каждое значение [id]/[key]): при запуске эффекта или при первом
 * попадании видимой части в окно — смотря что наступит раньше.
 * @param key смена значения пересоздаёт внутренний [InternalTrackState].
 * @see InternalTrackState
 */
fun Modifier.trackVisibility(
    id: CmsWidgetInstanceId,
    ensure: () -> Unit,
    key: Any? = null,
): Modifier = trackVisibility(id = id, ensure = ensure, key = key, config = TrackVisibilityEmissionConfig())

/**
 * Как [trackVisibility][Modifier.trackVisibility], с настраиваемым throttle (см. [TrackVisibilityEmissionConfig]).
 */
fun Modifier.trackVisibility(
    id: CmsWidgetInstanceId,
    ensure: () -> Unit,
    key: Any? = null,
    config: TrackVisibilityEmissionConfig,
): Modifier = composed {
    val emitVisibility = LocalEmitVisibility.current
    val visibilityRegistry = LocalCmsVisibilityRegistry.current
    val view = LocalView.current
    val density = LocalDensity.current
    // The stack is held as State so that delayed callbacks read the newest list, and
    // publishVisibility compares list identity rather than contents.
    val viewportStackRef = rememberUpdatedState(cmsLocalViewportStack.current)
    val cmsExcludeOverlayRegistry = LocalCmsExcludeOverlayRegistry.current
    /** Смена revision оверлеев запускает пересчёт видимости без сдвига слота. */
    val cmsExcludeOverlayRevisionState = cmsExcludeOverlayRegistry.revision.collectAsState()

    // These wrappers let effects and callbacks created earlier still call the newest ensure, emit
    // and config values without restarting.
    val latestEnsure by rememberUpdatedState(ensure)
    val latestEmit by rememberUpdatedState(emitVisibility)
    val latestEmissionConfig by rememberUpdatedState(config)

    // Both thresholds are converted to pixels with the current density. For example, at density
    // 2.5 the full-visibility margin is 10 px and the minimum visible height is 2.5 px.
    val fullVisibleMarginPx = with(density) { 4.dp.toPx() }
    val minVisibleHeightPx = with(density) { 1.dp.toPx() }

    // The buffers are remembered once and reused by every publishVisibility call, including
    // delayed ones, so no rectangles are allocated per layout pass.
    val winRect = remember { Rect() }
    val itemRect = remember { RectF() }
    val localViewportRect = remember { RectF() }
    val exclusionScratch = remember { MutableFloatRect() }
    val exclusionOverlayBufs = remember { MutableFloatRect() }
    // Keyed by id and key, so changing either resets the hysteresis, the throttle, the ensure flag
    // and the geometry cache.
    val state = remember(id, key) { InternalTrackState() }

    // On disposal, or when id or the registry changes, the id's registry entry is overwritten with
    // a default-constructed CmsVisibilityState.
    DisposableEffect(id, visibilityRegistry) {
        onDispose { visibilityRegistry.update(id, CmsVisibilityState()) }
    }

    // Sets the same wasEnsured flag as publishVisibility, so ensure runs once per state, whichever
    // path reaches it first.
    LaunchedEffect(id, key) {
        if (!state.wasEnsured) {
            state.wasEnsured = true
            latestEnsure()
        }
    }

    // Смена revision оверлеев не даёт нового события layout — без этого эффекта видимость
    // не пересчитывается, пока слот не сдвинется.
    LaunchedEffect(cmsExcludeOverlayRevisionState.value, id, key) {
        // Before the first layout callback there are no coordinates to measure, so an overlay
        // revision change does nothing until layout happens.
        val coords = state.lastCoordinates ?: return@LaunchedEffect
        publishVisibility(
            localViewportStackRef = viewportStackRef,
            itemRect = itemRect,
            state = state,
            winRect = winRect,
            view = view,
            localViewportRect = localViewportRect,
            cmsExcludeOverlayRegistry = cmsExcludeOverlayRegistry,
            exclusionScratch = exclusionScratch,
            exclusionOverlayBufs = exclusionOverlayBufs,
            fullVisibleMarginPx = fullVisibleMarginPx,
            minVisibleHeightPx = minVisibleHeightPx,
            latestEnsure = latestEnsure,
            latestEmissionConfig = latestEmissionConfig,
            visibilityRegistry = visibilityRegistry,
            widgetInstanceId = id,
            latestEmit = latestEmit,
            cmsExcludeOverlayRevisionState = cmsExcludeOverlayRevisionState,
            coordinates = coords,
            refreshSnapshotOnly = true,
        )
    }

    // Coordinates are stored before publishing so that the revision effect and the delayed retries
    // can recompute later without a new layout event.
    onGloballyPositioned { coordinates ->
        state.lastCoordinates = coordinates
        publishVisibility(
            localViewportStackRef = viewportStackRef,
            itemRect = itemRect,
            state = state,
            winRect = winRect,
            view = view,
            localViewportRect = localViewportRect,
            cmsExcludeOverlayRegistry = cmsExcludeOverlayRegistry,
            exclusionScratch = exclusionScratch,
            exclusionOverlayBufs = exclusionOverlayBufs,
            fullVisibleMarginPx = fullVisibleMarginPx,
            minVisibleHeightPx = minVisibleHeightPx,
            latestEnsure = latestEnsure,
            latestEmissionConfig = latestEmissionConfig,
            visibilityRegistry = visibilityRegistry,
            widgetInstanceId = id,
            latestEmit = latestEmit,
            cmsExcludeOverlayRevisionState = cmsExcludeOverlayRevisionState,
            coordinates = coordinates,
            refreshSnapshotOnly = false,
        )
    }
}

private fun publishVisibility(
    localViewportStackRef: State<List<LayoutCoordinates>>,
    itemRect: RectF,
    state: InternalTrackState,
    winRect: Rect,
    view: View,
    localViewportRect: RectF,
    cmsExcludeOverlayRegistry: CmsExcludeOverlayRegistry,
    exclusionScratch: MutableFloatRect,
    exclusionOverlayBufs: MutableFloatRect,
    fullVisibleMarginPx: Float,
    minVisibleHeightPx: Float,
    latestEnsure: () -> Unit,
    latestEmissionConfig: TrackVisibilityEmissionConfig,
    visibilityRegistry: CmsVisibilityRegistry,
    widgetInstanceId: CmsWidgetInstanceId,
    latestEmit: (VisibilityEvent) -> Unit,
    cmsExcludeOverlayRevisionState: State<Long>,
    coordinates: LayoutCoordinates,
    refreshSnapshotOnly: Boolean,
) {
    // Detached coordinates cannot be mapped to the window, so the call publishes nothing and
    // leaves all state unchanged.
    if (!coordinates.isAttached) return
    val now = SystemClock.uptimeMillis()
    val localStack = localViewportStackRef.value
    val topLeft = coordinates.localToWindow(Offset.Zero)
    val size = coordinates.size
    val width = size.width.toFloat()
    val height = size.height.toFloat()
    itemRect.set(topLeft.x, topLeft.y, topLeft.x + width, topLeft.y + height)

    // A zero-sized slot gives zero area, which later makes the fraction 0 instead of dividing by
    // zero.
    val totalSlotArea = (width * height).coerceAtLeast(0f)
    val excludeRevisionChanged = state.lastExcludeRevision != cmsExcludeOverlayRevisionState.value
    // The item-bounds fields start as NaN, and NaN is never equal to anything, so the first
    // attached call always takes the slow path. The window fields are compared with whatever
    // winRect holds from the previous call.
    val needsVisibilitySnapshot =
        state.lastItemLeft != itemRect.left ||
            state.lastItemTop != itemRect.top ||
            state.lastItemRight != itemRect.right ||
            state.lastItemBottom != itemRect.bottom ||
            state.lastWinLeft != winRect.left ||
            state.lastWinTop != winRect.top ||
            state.lastWinRight != winRect.right ||
            state.lastWinBottom != winRect.bottom ||
            state.lastViewportStackRef !== localStack ||
            excludeRevisionChanged ||
            refreshSnapshotOnly
    val runSlowVisibilityPath = needsVisibilitySnapshot

    // When nothing changed and no refresh was forced, the call ends here without emitting, so
    // frames with steady geometry cost only these comparisons.
    if (runSlowVisibilityPath) {
        state.lastItemLeft = itemRect.left
        state.lastItemTop = itemRect.top
        state.lastItemRight = itemRect.right
        state.lastItemBottom = itemRect.bottom
        state.lastWinLeft = winRect.left
        state.lastWinTop = winRect.top
        state.lastWinRight = winRect.right
        state.lastWinBottom = winRect.bottom
        state.lastViewportStackRef = localStack
        state.lastExcludeRevision = cmsExcludeOverlayRevisionState.value

        // A null result means no viewport window is available, and every step below then treats
        // the slot as invisible.
        val windowVisibilityRect =
            calculateCmsViewportBoundsInWindow(
                view = view,
                localViewportStack = localStack,
                windowVisibleRect = winRect,
                outRect = localViewportRect,
            )
        if (windowVisibilityRect != null) {
            localViewportRect.set(
                windowVisibilityRect.left,
                windowVisibilityRect.top,
                windowVisibilityRect.right,
                windowVisibilityRect.bottom,
            )
            // A window with zero or negative width or height is left as it is. The intersection
            // below then yields zero area.
            if (!(localViewportRect.width() <= 0f) && !(localViewportRect.height() <= 0f)) {
                // Overlays are subtracted from the scratch copy, and localViewportRect receives
                // the result only once all overlays have been applied.
                exclusionScratch.left = localViewportRect.left
                exclusionScratch.top = localViewportRect.top
                exclusionScratch.right = localViewportRect.right
                exclusionScratch.bottom = localViewportRect.bottom
                // Пока хоть один оверлей без координат, окно считается закрытым.
                if (cmsExcludeOverlayRegistry.hasUnpositionedOverlay()) {
                    localViewportRect.setEmpty()
                } else {
                    // Detached overlays are skipped. The bounds of each attached overlay are
                    // passed in turn to the scratch rectangle's subtraction, so the final window
                    // depends on all of them.
                    cmsExcludeOverlayRegistry.forEachCoords { c ->
                        if (c.isAttached) {
                            val tl = c.localToWindow(Offset.Zero)
                            val sz = c.size
                            exclusionOverlayBufs.setFromFlat(
                                tl.x,
                                tl.y,
                                tl.x + sz.width,
                                tl.y + sz.height,
                            )
                            exclusionScratch.subtractIntersectionWithFlat(exclusionOverlayBufs)
                        }
                    }
                    if (exclusionScratch.isEmpty()) {
                        localViewportRect.setEmpty()
                    } else {
                        localViewportRect.set(
                            exclusionScratch.left,
                            exclusionScratch.top,
                            exclusionScratch.right,
                            exclusionScratch.bottom,
                        )
                    }
                }
            }
        } else {
            localViewportRect.setEmpty()
        }

        // Overlap of the slot and the window. Example: slot (0,0)-(100,200) and window
        // (0,150)-(400,800) give a 100 x 50 overlap, an area of 5000 out of 20000, so fractionRaw
        // is 0.25.
        val ix1 = maxOf(itemRect.left, localViewportRect.left)
        val iy1 = maxOf(itemRect.top, localViewportRect.top)
        val ix2 = minOf(itemRect.right, localViewportRect.right)
        val iy2 = minOf(itemRect.bottom, localViewportRect.bottom)

        val interW = (ix2 - ix1).coerceAtLeast(0f)
        val interH = (iy2 - iy1).coerceAtLeast(0f)
        val interArea = interW * interH

        val fractionRaw = if (totalSlotArea > 0f) interArea / totalSlotArea else 0f

        // A slot counts as paintable only when the overlap is at least 1dp tall and wider than
        // zero. A sliver thinner than that counts as INVISIBLE even though its fraction is above
        // 0.
        val hasPaintablePart = interH >= minVisibleHeightPx && interW > 0f

        // Only vertical bounds are checked, and the slot must sit at least 4dp inside both the top
        // and bottom edges. A slot that touches an edge stays PARTIAL even at fraction 1.
        val fullyInVisibleViewport =
            itemRect.top >= localViewportRect.top + fullVisibleMarginPx &&
                itemRect.bottom <= localViewportRect.bottom - fullVisibleMarginPx

        val frameBucket = when {
            !hasPaintablePart -> VisibilityBucket.INVISIBLE
            fullyInVisibleViewport -> VisibilityBucket.FULL
            else -> VisibilityBucket.PARTIAL
        }

        // The first paintable frame triggers ensure if the launch effect has not already done so.
        if (hasPaintablePart && !state.wasEnsured) {
            state.wasEnsured = true
            latestEnsure()
        }

        val stacksEmpty = localStack.isEmpty()
        // Бакет принимается сразу при первом расчёте, смене revision, принудительном пересчёте
        // или пустом стеке; иначе — только после двух одинаковых кадров подряд.
        val stableBucket = if (
            state.lastEmitFraction < 0f ||
            excludeRevisionChanged ||
            refreshSnapshotOnly ||
            stacksEmpty
        ) {
            // Setting stableCount to 2 means the accepted bucket is already stable, so one
            // differing frame afterwards only starts a new pending run.
            state.pending = frameBucket
            state.stableCount = 2
            state.lastStable = frameBucket
            frameBucket
        } else {
            // Example: stable PARTIAL, then frames FULL, FULL. The first FULL sets pending to FULL
            // with count 1 and the result stays PARTIAL. The second FULL raises the count to 2 and
            // switches lastStable to FULL.
            if (frameBucket == state.pending) {
                state.stableCount++
            } else {
                state.pending = frameBucket
                state.stableCount = 1
            }
            if (state.stableCount >= 2 && state.lastStable != state.pending) {
                state.lastStable = state.pending
            }
            state.lastStable
        }

        // FULL always publishes 1, whatever fractionRaw is, and INVISIBLE always publishes 0. Only
        // PARTIAL carries the measured fraction.
        val denominator = when (stableBucket) {
            VisibilityBucket.FULL -> 1f
            VisibilityBucket.PARTIAL -> fractionRaw.coerceIn(0f, 1f)
            VisibilityBucket.INVISIBLE -> 0f
        }

        // lastEmitAtMs starts at 0, so the first elapsed value equals the current uptime, which in
        // practice lets the throttle pass.
        val elapsed = now - state.lastEmitAtMs
        val throttleOk = elapsed >= latestEmissionConfig.minEmitIntervalMs
        val fractionDelta = abs(denominator - state.lastEmitFraction)
        val fractionChanged = fractionDelta >= latestEmissionConfig.minFractionDelta
        val bucketChanged = stableBucket != state.lastEmitBucket

        // Forced cases ignore the throttle: the first emit (fraction still -1), an overlay
        // revision change, a refresh, or a bucket change while the stack is empty. Otherwise a
        // bucket change or a large enough fraction delta is needed, and only after the minimum
        // interval.
        val shouldEmit =
            state.lastEmitFraction < 0f ||
                excludeRevisionChanged ||
                refreshSnapshotOnly ||
                (stacksEmpty && bucketChanged) ||
                ((bucketChanged || fractionChanged) && throttleOk)

        if (shouldEmit) {
            val isMax = stableBucket == VisibilityBucket.FULL
            // The registry and the event receive the same fraction and full flag, so listeners and
            // registry readers see the same values.
            visibilityRegistry.update(
                widgetInstanceId,
                CmsVisibilityState(fractionVisible = denominator, fullyVisible = isMax),
            )
            latestEmit(
                VisibilityEvent(
                    widgetInstanceId = widgetInstanceId,
                    fractionVisible = denominator,
                    fullyVisible = isMax,
                ),
            )
            // These fields feed the next call's throttle and delta checks, and they also make any
            // pending delayed retry stale.
            state.lastEmitBucket = stableBucket
            state.lastEmitFraction = denominator
            state.lastEmitAtMs = now
        } else if ((bucketChanged || fractionChanged) && !throttleOk) {
            // Значение, отложенное throttle, публикуется по истечении интервала,
            // если за это время не было другой публикации.
            val emitAtMs = state.lastEmitAtMs
            // The delay is the rest of the interval. For example, with a 300 ms minimum and 100 ms
            // elapsed, the retry runs 200 ms later. This branch is reached only when the interval
            // has not yet passed, so the delay is positive.
            view.postDelayed({
                val coords = state.lastCoordinates
                // The retry runs only if no emit happened in the meantime. It recomputes from the
                // newest coordinates with refreshSnapshotOnly set, which forces both the slow path
                // and an emit.
                if (coords != null && state.lastEmitAtMs == emitAtMs) {
                    publishVisibility(
                        localViewportStackRef = localViewportStackRef,
                        itemRect = itemRect,
                        state = state,
                        winRect = winRect,
                        view = view,
                        localViewportRect = localViewportRect,
                        cmsExcludeOverlayRegistry = cmsExcludeOverlayRegistry,
                        exclusionScratch = exclusionScratch,
                        exclusionOverlayBufs = exclusionOverlayBufs,
                        fullVisibleMarginPx = fullVisibleMarginPx,
                        minVisibleHeightPx = minVisibleHeightPx,
                        latestEnsure = latestEnsure,
                        latestEmissionConfig = latestEmissionConfig,
                        visibilityRegistry = visibilityRegistry,
                        widgetInstanceId = widgetInstanceId,
                        latestEmit = latestEmit,
                        cmsExcludeOverlayRevisionState = cmsExcludeOverlayRevisionState,
                        coordinates = coords,
                        refreshSnapshotOnly = true,
                    )
                }
            }, latestEmissionConfig.minEmitIntervalMs - elapsed)
        }
    }
}
