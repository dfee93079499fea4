package com.torletor.platform.helpers.android

import android.graphics.Rect as AndroidRect
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Null means no `VisibilityTrackingProvider` encloses the modifier.
 */
internal val LocalScreenKey = compositionLocalOf<String?> { null }

/**
 * CompositionLocal provider that provides a shared screenKey to nested [Modifier.onVisible] modifiers.
 *
 * This enables grouping visibility tracking across nested scrollable containers (e.g., vertical + horizontal scrolls)
 * within the same composition. All nested [Modifier.onVisible] modifiers within this provider will automatically get
 * the same screenKey unless they explicitly provide their own.
 *
 * If no screenKey is provided, a random UUID is generated once and remembered in the composition.
 * When the provider leaves the composition, all handled items registered for its screenKey are removed.
 *
 * Example:
 * ```
 * VisibilityTrackingProvider(screenKey = "recommendations") {
 *     LazyColumn(Modifier.onVisible(0.5f, key = "list") { }) {
 *         LazyRow(Modifier.onVisible(0.5f, key = "item_${index}") { }) {
 *             // Both LazyColumn and LazyRow will share the same screenKey
 *         }
 *     }
 * }
 * ```
 *
 * @param screenKey Optional logical identifier for this screen. If null, a random UUID is generated once per composition.
 * @param content Composable content that will have access to the shared screenKey via [LocalScreenKey]
 */
@Composable
fun VisibilityTrackingProvider(
    screenKey: String? = null,
    content: @Composable () -> Unit,
) {
    // A generated key is remembered, so it stays stable across recompositions and `onDispose`
    // removes the same entry.
    val resolvedScreenKey = screenKey ?: remember { UUID.randomUUID().toString() }

    DisposableEffect(resolvedScreenKey) {
        onDispose {
            // Subtracts the removed set's size so `total` keeps matching the number of stored
            // entries across all screens.
            val removed = VisibilityTrackingRegistry.handledItems.remove(resolvedScreenKey)
            if (removed != null) {
                VisibilityTrackingRegistry.total.addAndGet(-removed.size)
            }
        }
    }

    CompositionLocalProvider(
        LocalScreenKey provides resolvedScreenKey,
        content = content,
    )
}

/**
 * Returns the share, 0..1, of this node's own size that lies inside the visible display frame and
 * inside every attached ancestor's bounds.
 */
private fun getVisibleFraction(
    coordinates: LayoutCoordinates,
    view: View,
    excludeRects: List<Rect> = emptyList(),
): Float {
    if (!coordinates.isAttached) {
        return 0F
    }
    val containerWidth = coordinates.size.width
    val containerHeight = coordinates.size.height
    if (containerWidth <= 0 || containerHeight <= 0) {
        return 0F
    }

    var visibleRect = coordinates.boundsInWindow()
    val rect = AndroidRect()
    view.getWindowVisibleDisplayFrame(rect)
    // Clipping to the visible display frame excludes system bars and other areas the window does
    // not show.
    visibleRect = Rect(
        left = max(visibleRect.left, rect.left.toFloat()),
        top = max(visibleRect.top, rect.top.toFloat()),
        right = min(visibleRect.right, rect.right.toFloat()),
        bottom = min(visibleRect.bottom, rect.bottom.toFloat())
    )

    @Suppress("LoopWithTooManyJumpStatements")
    var parentCoordinates: LayoutCoordinates? = coordinates.parentLayoutCoordinates
    while (parentCoordinates?.isAttached == true) {
        val parentRect = parentCoordinates.boundsInWindow()

        visibleRect = Rect(
            max(visibleRect.left, parentRect.left),
            max(visibleRect.top, parentRect.top),
            min(visibleRect.right, parentRect.right),
            min(visibleRect.bottom, parentRect.bottom)
        )

        // Once the intersection is empty, further ancestors cannot enlarge it, so the walk stops
        // early.
        if (visibleRect.right - visibleRect.left <= 0F || visibleRect.bottom - visibleRect.top <= 0F) {
            visibleRect = Rect.Zero
            break
        }

        parentCoordinates = parentCoordinates.parentLayoutCoordinates
    }

    var adjustedVisibleRect = visibleRect

    if (excludeRects.isNotEmpty()) {
        var isFullyExcluded = false

        for (excludeRect in excludeRects) {
            val eLeft = excludeRect.left
            val eTop = excludeRect.top
            val eRight = excludeRect.right
            val eBottom = excludeRect.bottom

            val vLeft = adjustedVisibleRect.left
            val vTop = adjustedVisibleRect.top
            val vRight = adjustedVisibleRect.right
            val vBottom = adjustedVisibleRect.bottom
            // An exclusion covering the whole visible rect makes the result 0 without any cutting.
            if (eLeft <= vLeft && eRight >= vRight && eTop <= vTop && eBottom >= vBottom) {
                isFullyExcluded = true
                break
            }

            val interLeft = max(vLeft, eLeft)
            val interTop = max(vTop, eTop)
            val interRight = min(vRight, eRight)
            val interBottom = min(vBottom, eBottom)

            if (interRight > interLeft && interBottom > interTop) {
                val interWidth = interRight - interLeft
                // Example: visible top 0, bottom 100; exclusion 0..30. The intersection has top 0
                // and half height 15. Since 0 <= 0 + 15, the top is cut and the new top becomes
                // 30.
                val halfInterHeight = (interBottom - interTop) / 2F

                // Cut the visible rect from the side on which the intersection lies
                adjustedVisibleRect = if (interTop <= vTop + halfInterHeight) {
                    Rect(vLeft, max(vTop, eBottom), vRight, vBottom)
                } else if (interBottom >= vBottom - halfInterHeight) {
                    Rect(vLeft, vTop, vRight, min(vBottom, eTop))
                } else if (interLeft <= interWidth / 2F + vLeft) {
                    Rect(max(vLeft, eRight), vTop, vRight, vBottom)
                } else {
                    Rect(vLeft, vTop, min(vRight, eLeft), vBottom)
                }

                val hasZeroWidth = adjustedVisibleRect.right - adjustedVisibleRect.left <= 0F
                val hasZeroHeight = adjustedVisibleRect.bottom - adjustedVisibleRect.top <= 0F
                val isEffectivelyZeroArea = hasZeroWidth || hasZeroHeight

                // A cut that leaves no width or height counts as fully excluded.
                if (isEffectivelyZeroArea) {
                    isFullyExcluded = true
                    break
                }
            }
        }

        if (isFullyExcluded) {
            adjustedVisibleRect = Rect.Zero
        }
    }

    // Clamped at 0 so an inverted rect cannot yield a negative area.
    val width = max(0F, adjustedVisibleRect.right - adjustedVisibleRect.left)
    val height = max(0F, adjustedVisibleRect.bottom - adjustedVisibleRect.top)
    val visibleArea = width * height
    // Uses the node's own size, not its clipped bounds. A 200×100 node with a 100×50 visible part
    // gives 0.25.
    val totalArea = containerWidth.toFloat() * containerHeight.toFloat()

    if (totalArea > 0F) {
        return visibleArea / totalArea
    }
    return 0F
}

/**
 * Triggers [onVisible] when this composable becomes at least [minVisibleFraction] visible on the screen.
 *
 * The check is based on the window's visible display frame and which part of this composable intersects with
 * it (taking into account intersections with parent scrollable areas). Areas outside the visible display
 * frame (status bar, navigation bar, etc.) are not counted as visible.
 *
 * The visible part is always converted to a rectangular area for simplicity and predictability.
 * When exclusion areas overlap the visible region, space is subtracted only from the side
 * of the visible region on which the overlap lies.
 *
 * When [minVisibleFraction] > 0.0, hysteresis is applied: [onVisible] fires when visibility
 * reaches the full threshold, but resets only when it drops below (threshold - 0.02).
 * When [minVisibleFraction] == 0.0, the callback fires as soon as the composable becomes visible
 * (no hysteresis is needed since there's no threshold to fluctuate around).
 *
 * By default, [singleShot] == true guarantees the callback triggers only once per [key] within the same
 * [VisibilityTrackingProvider] scope; subsequent visibility changes will not execute it again
 * until process restarts or until the provider is removed.
 * When [singleShot] == false, the callback can trigger again after visibility drops below the threshold
 * and then becomes visible again.
 *
 * @param minVisibleFraction Minimum required visible fraction in the range [0f, 1f].
 *   0.0 means "any visibility" (triggers when element appears on screen),
 *   1.0 means "fully visible" (triggers only when element is completely visible).
 * @param key Optional logical identifier of the event. Use it to distinguish separate visibility
 *   cases (for example when several plates are shown on the same screen) while keeping per-key
 *   de-duplication. Use different keys if one composable can represent several different entities
 *   or moments that must be tracked independently.
 * @param singleShot When true (default), the callback will trigger only once per key during the
 *   lifetime of the [VisibilityTrackingProvider] scope. Subsequent visibility changes will not
 *   trigger the callback again. When false, the callback can trigger multiple times as the element
 *   becomes visible again after being hidden.
 * @param onVisible Callback executed when the composable reaches the requested visibility fraction.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
fun Modifier.onVisible(
    minVisibleFraction: Float,
    key: Any? = null,
    singleShot: Boolean = true,
    onVisible: () -> Unit,
): Modifier = composed {
    val providedKey = LocalScreenKey.current
    // Without a provider, each modifier instance has its own random screen key. Single-shot
    // de-duplication then covers only this instance.
    val resolvedScreenKey = providedKey ?: remember { UUID.randomUUID().toString() }

    // Throws `IllegalArgumentException` during composition for values outside 0..1.
    require(minVisibleFraction in 0F..1F) {
        "minVisibleFraction must be between 0.0 and 1.0, got $minVisibleFraction. " +
            "Use values like 0.0 (any visibility), 0.5 (50% visible), 1.0 (fully visible), 1.0 (fully visible)."
    }

    val view = LocalView.current

    // Lets the effects call the newest lambda without restarting when the caller passes a new one.
    val updatedOnVisible = rememberUpdatedState(onVisible)

    var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var isVisible by remember {
        mutableStateOf(false)
    }
    var localHandledState by remember {
        mutableStateOf(false)
    }
    var visibleStartTime by remember {
        mutableLongStateOf(0L)
    }
    var lastFraction by remember {
        mutableFloatStateOf(0F)
    }

    // A new screen key lets a repeating tracker fire again.
    LaunchedEffect(resolvedScreenKey) {
        if (!singleShot) {
            localHandledState = false
        }
    }

    // An already handled single-shot key starts no polling or callback effects; it only keeps
    // tracking its coordinates.
    if (singleShot && VisibilityTrackingRegistry.isHandled(key, resolvedScreenKey)) {
        return@composed this.onGloballyPositioned { layoutCoordinates ->
            coordinates = layoutCoordinates
        }
    }

    LaunchedEffect(
        coordinates,
        resolvedScreenKey,
        key,
        true,
        emptyList<Rect>(),
        minVisibleFraction,
        singleShot,
    ) {
        val coords = coordinates ?: return@LaunchedEffect
        if (!coords.isAttached) {
            return@LaunchedEffect
        }

        val hysteresis = 0.02f
        // For example, 0.5 turns on at 0.5 and off below 0.48. Any threshold of 0.02 or less gets
        // an off threshold of 0, so it only resets when fully hidden.
        val offThreshold = if (minVisibleFraction > 0F) {
            (minVisibleFraction - hysteresis).coerceAtLeast(0F)
        } else {
            0F
        }
        val minRecheckIntervalMs = 33L

        var previousFraction = Float.NaN
        var last = 0L

        // Suspends until the next frame so the first measurement is taken after the current frame,
        // not in the middle of the pass that set the coordinates.
        withFrameNanos { }

        while (true) {
            if (!coords.isAttached) break

            // Ends polling once any instance with the same key and screen key has been recorded as
            // handled.
            if (singleShot && VisibilityTrackingRegistry.isHandled(key, resolvedScreenKey)) break

            val now = SystemClock.uptimeMillis()
            // Measures at most once per 33 ms. With 16 ms frames that is roughly every other
            // frame. `last` holds the earliest time of the next check.
            if (now >= last) {
                last = now + minRecheckIntervalMs

                val fraction = getVisibleFraction(coords, view, emptyList())
                // The first pass always evaluates because of the NaN. After that, changes smaller
                // than 0.01 are ignored unless they reach exactly 0 or 1 (0.495 → 0.502 keeps the
                // old state), so tiny layout jitter does not re-run the threshold logic.
                if (previousFraction.isNaN() || !(abs(previousFraction - fraction) < 0.01f) ||
                    (fraction != previousFraction && (fraction == 0F || fraction == 1F))
                ) {
                    previousFraction = fraction
                    lastFraction = fraction

                    // Hysteresis logic: when minVisibleFraction > 0, apply hysteresis to prevent
                    // rapid on/off toggling from minor scroll position changes or layout adjustments.
                    // When minVisibleFraction == 0, fire as soon as element becomes visible (>0).
                    val shouldBeVisible = if (minVisibleFraction > 0F) {
                        // Once visible, the lower off threshold applies; while hidden, the full
                        // threshold must be reached.
                        if (isVisible) {
                            fraction >= offThreshold && fraction > 0F
                        } else {
                            fraction >= minVisibleFraction
                        }
                    } else {
                        fraction > 0F
                    }

                    if (shouldBeVisible != isVisible) {
                        isVisible = shouldBeVisible

                        if (shouldBeVisible) {
                            visibleStartTime = SystemClock.uptimeMillis()
                        } else if (!singleShot) {
                            localHandledState = false
                        }
                    }
                }
            }

            // Suspends once per frame. Without it the loop would never yield and would block the
            // main thread.
            withFrameNanos { }
        }
    }

    // Restarts on each visibility change, so the callback can run only on a hidden-to-visible
    // transition, never every frame.
    LaunchedEffect(isVisible, resolvedScreenKey, key, coordinates) {
        if (!isVisible) {
            return@LaunchedEffect
        }

        val coords = coordinates ?: return@LaunchedEffect
        if (!coords.isAttached) {
            return@LaunchedEffect
        }

        // The item is recorded as handled before the callback runs. A throwing callback therefore
        // still counts as handled and is not retried.
        if (singleShot) {
            if (VisibilityTrackingRegistry.isHandled(key, resolvedScreenKey)) {
                return@LaunchedEffect
            }

            val handledItems = VisibilityTrackingRegistry.handledItems
            val total = VisibilityTrackingRegistry.total

            // The cap spans all screen keys. Clearing it forgets every single-shot record, so
            // items already handled can fire again.
            if (total.get() >= 10000) {
                handledItems.clear()
                total.set(0)
                Log.d("VisibilityTracking", "Handled items limit reached, clearing registry")
            }

            val screenKeyItems = handledItems.getOrPut(resolvedScreenKey) {
                ConcurrentHashMap.newKeySet()
            }
            val itemKey = VisibilityTrackingRegistry.createKey(key)
            // `total` grows only on a real insert, so a duplicate key does not inflate the count.
            val wasAdded = screenKeyItems.add(itemKey)

            if (wasAdded) {
                total.incrementAndGet()
            }
        } else {
            if (localHandledState) {
                return@LaunchedEffect
            }

            // Set before invoking. It is cleared again only when visibility drops below the off
            // threshold, or when the screen key changes.
            localHandledState = true
        }

        try {
            updatedOnVisible.value.invoke()
        } catch (e: Exception) {
            Log.d(
                "VisibilityTracking",
                "Error in onVisible callback for screenKey=$resolvedScreenKey, key=$key",
                e
            )
        }
    }

    this.onGloballyPositioned { layoutCoordinates ->
        coordinates = layoutCoordinates
    }
}
