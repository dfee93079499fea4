/*
 * Runs a callback when a composable's layout has been fully visible for 350 ms, with its bounds
 * inside the root and not cut by any ancestor, no visible blocker over it, and the lifecycle
 * resumed with window focus held. The onFullyVisible modifier stores the node's LayoutCoordinates
 * from onGloballyPositioned. Derived states combine those coordinates with the host's root
 * coordinates, lifecycle and focus into one flag. A restartable delay turns that flag into a
 * stable one. Each change of the stable flag calls a staged lambda, which records the key in a
 * shared registry before running the callback, so each key fires at most once per screen key while
 * the registry keeps it.
 */
package com.torletor.platform.helpers.android

import android.util.Log
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.delay
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Defaults to null, so content outside a FullVisibilityTrackingProvider reads no host state.
 */
val LocalFullVisibilityHostState =
    compositionLocalOf<FullVisibilityHostState?> { null }

/**
 * Defaults to an empty list, meaning nothing blocks the target.
 */
val LocalFullVisibilityBlockers =
    compositionLocalOf<List<FullVisibilityBlocker>> { emptyList() }

/**
 * Defaults to false when no provider sets it.
 */
val LocalFullVisibilityTrackingEnabled =
    compositionLocalOf { false }

@Composable
fun FullVisibilityTrackingProvider(
    hostState: FullVisibilityHostState,
    blockers: List<FullVisibilityBlocker>,
    isTrackingEnabled: Boolean,
    content: @Composable () -> Unit,
) {
    // All three values are provided together, so the locals stay consistent for everything inside
    // content.
    CompositionLocalProvider(
        LocalFullVisibilityHostState provides hostState,
        LocalFullVisibilityBlockers provides blockers,
        LocalFullVisibilityTrackingEnabled provides isTrackingEnabled,
        content = content,
    )
}

/**
 * Keeps only non-null blockers whose visible flag is true, in argument order. For example, (a,
 * null, b hidden) gives [a].
 */
fun buildFullVisibilityBlockers(
    vararg blockers: FullVisibilityBlocker?,
): ArrayList<FullVisibilityBlocker> =
    blockers
        .filterNotNull()
        .filter(FullVisibilityBlocker::visible)
        .toCollection(arrayListOf())

/**
 * Returns the target's rectangle in root space, or null when either set of coordinates is missing,
 * detached or not under the root. In clipped mode it shrinks the rectangle by each ancestor below
 * the root and returns Rect.Zero once nothing is left.
 */
fun calculateBoundsInRoot(
    rootCoordinates: LayoutCoordinates?,
    targetCoordinates: LayoutCoordinates?,
    isClippedMode: Boolean,
): Rect? {
    if (rootCoordinates == null || targetCoordinates == null) {
        return null
    }
    if (!rootCoordinates.isAttached || !targetCoordinates.isAttached) {
        return null
    }

    // Walks the parent chain from the target, so the clipping loop below is known to reach
    // rootCoordinates and stop there.
    val isRelatedToRoot = generateSequence(targetCoordinates) { it.parentLayoutCoordinates }
        .any { it == rootCoordinates }
    if (!isRelatedToRoot) {
        return null
    }

    // Both corners are measured from the root's origin, so every rectangle here shares one
    // coordinate space.
    val topLeft = rootCoordinates.localPositionOf(targetCoordinates, Offset.Zero)
    val initialRect = Rect(
        topLeft = topLeft,
        bottomRight = Offset(
            x = topLeft.x + targetCoordinates.size.width,
            y = topLeft.y + targetCoordinates.size.height,
        ),
    )

    // Unclipped mode returns the layout size as placed, even if parts of it are scrolled or cut
    // off by an ancestor.
    if (!isClippedMode) {
        return initialRect
    }

    // Intersect the target bounds with every ancestor up to the root.
    var clippedRect = initialRect
    var current: LayoutCoordinates? = targetCoordinates.parentLayoutCoordinates

    // The root itself is never intersected. Only ancestors strictly between the target and the
    // root clip the target.
    while (current != null && current != rootCoordinates) {
        val parentTopLeft = rootCoordinates.localPositionOf(current, Offset.Zero)
        val parentRight = parentTopLeft.x + current.size.width
        val parentBottom = parentTopLeft.y + current.size.height
        val parentRect = Rect(
            left = parentTopLeft.x,
            top = parentTopLeft.y,
            right = parentRight,
            bottom = parentBottom,
        )
        // Worked example: target (10,20,110,70) and parent (0,0,80,200) give (10,20,80,70). A
        // parent whose right edge is at 5 would give left 10 and right 5, so the function returns
        // Rect.Zero.
        clippedRect = max(clippedRect.left, parentRect.left).let { left ->
            val top = max(clippedRect.top, parentRect.top)
            val right = min(clippedRect.right, parentRect.right)
            val bottom = min(clippedRect.bottom, parentRect.bottom)
            if (!(left < right && top < bottom)) {
                // let is inline, so this return exits calculateBoundsInRoot itself, not just the
                // lambda.
                return Rect.Zero
            }
            Rect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
            )
        }
        current = current.parentLayoutCoordinates
    }

    return clippedRect
}

/**
 * Fires onFullyVisible at most once per (key, screen key) pair recorded in
 * FullVisibilityOnceRegistry. The callback gets no argument, and a false visibility value never
 * reaches it.
 */
fun Modifier.onFullyVisible(
    key: Any?,
    hostState: FullVisibilityHostState,
    blockers: List<FullVisibilityBlocker>,
    onFullyVisible: () -> Unit,
): Modifier = composed {
    // Without a LocalScreenKey, each new composition of this modifier remembers a fresh random
    // key. Handled keys from an earlier composition then no longer match.
    val screenKey = LocalScreenKey.current ?: remember { UUID.randomUUID().toString() }

    // Holds the latest callback in one State object, so the staged lambda below can stay
    // remembered while still calling the newest onFullyVisible.
    val currentOnFullyVisibleDespiteOptimization =
        rememberUpdatedState(newValue = onFullyVisible)

    // Already handled keys skip all tracking. This check is a plain read during composition, so it
    // is only redone when the modifier recomposes.
    if (FullVisibilityOnceRegistry.handledItems[screenKey]
            ?.contains(FullVisibilityOnceRegistry.createKey(key, screenKey)) == true
    ) {
        return@composed this
    }

    // Receives the stable visibility value. Only true, for a key not yet in the registry, records
    // the key and runs the callback.
    val onFullyVisibleStaged =
        remember(screenKey, key, currentOnFullyVisibleDespiteOptimization) {
            { isStable: Boolean ->
                if (isStable &&
                    FullVisibilityOnceRegistry.handledItems[screenKey]
                        ?.contains(FullVisibilityOnceRegistry.createKey(key, screenKey)) != true
                ) {
                    // The size check runs before adding, so at 10000 entries every screen's record
                    // is dropped, and items seen before may fire again.
                    val totalCount = FullVisibilityOnceRegistry.total
                    // The registry is reset entirely once it grows too large.
                    if (totalCount.get() >= 10000) {
                        FullVisibilityOnceRegistry.handledItems.clear()
                        totalCount.set(0)
                    }
                    val screenSet = FullVisibilityOnceRegistry.handledItems.getOrPut(screenKey) {
                        ConcurrentHashMap.newKeySet()
                    }
                    val itemKey = FullVisibilityOnceRegistry.createKey(key, screenKey)
                    // The counter only grows for a newly added key, so a repeated add does not
                    // inflate the total.
                    val added = screenSet.add(itemKey)
                    if (added) {
                        totalCount.incrementAndGet()
                    }

                    // The key is recorded before the callback runs. A callback that throws is
                    // logged at debug level and not retried.
                    try {
                        currentOnFullyVisibleDespiteOptimization.value()
                    } catch (e: Exception) {
                        Log.d("FullVisibilityTracking", "Error in onFullyVisible for screenKey=$screenKey, key=$key", e)
                    }
                }
            }
        }

    then(
        Modifier.composed {
            // These State holders let the remembered derived states read current values without
            // being recreated.
            val stagedRef = rememberUpdatedState(
                newValue = onFullyVisibleStaged,
            )

            val blockersRef = rememberUpdatedState(
                newValue = blockers,
            )

            val isTrackingEnabledRef = rememberUpdatedState(
                newValue = true,
            )
            val minFullyVisibleAreaRef = rememberUpdatedState(
                newValue = 1f,
            )
            val minMeasuredTargetAreaRef = rememberUpdatedState(
                newValue = 0.99f,
            )
            val isResumedRef = rememberUpdatedState(
                newValue = true,
            )

            val lifecycleOwner = LocalLifecycleOwner.current
            // Starts from the lifecycle state at first composition. The observer below keeps it
            // current.
            val isResumed = remember(lifecycleOwner) {
                mutableStateOf(
                    lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED),
                )
            }

            DisposableEffect(lifecycleOwner) {
                // Every lifecycle event re-reads the current state, so pausing or stopping sets it
                // to false and resuming sets it back to true.
                val observer = LifecycleEventObserver { source, _ ->
                    isResumed.value = source.lifecycle.currentState.isAtLeast(
                        Lifecycle.State.RESUMED,
                    )
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            val view = LocalView.current
            val hasWindowFocus = remember(view) {
                mutableStateOf(view.hasWindowFocus())
            }

            DisposableEffect(view) {
                val observer = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                    hasWindowFocus.value = hasFocus
                }

                val viewTreeObserver = view.viewTreeObserver
                viewTreeObserver.addOnWindowFocusChangeListener(observer)
                // Samples the focus again after registering, in case it changed between
                // composition and this effect.
                hasWindowFocus.value = view.hasWindowFocus()

                onDispose {
                    // Removing a listener from a ViewTreeObserver that is no longer alive throws
                    // IllegalStateException, so the removal is skipped in that case.
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnWindowFocusChangeListener(observer)
                    }
                }
            }

            // Null until the first onGloballyPositioned call, which keeps every bounds-based check
            // false before layout.
            val targetCoordinates = remember {
                mutableStateOf<LayoutCoordinates?>(null)
            }
            val boundsStable = remember {
                mutableStateOf(false)
            }

            val rootBoundsProvider = remember {
                derivedStateOf {
                    // Bounds of the host root itself, or null while the root is missing or
                    // detached.
                    hostState.rootCoordinates.takeIf { it?.isAttached == true }?.boundsInRoot()
                }
            }

            val targetBoundsProvider = remember {
                derivedStateOf {
                    calculateBoundsInRoot(
                        rootCoordinates = hostState.rootCoordinates,
                        targetCoordinates = targetCoordinates.value,
                        isClippedMode = false,
                    )
                }
            }

            val clippedTargetBoundsProvider = remember {
                derivedStateOf {
                    calculateBoundsInRoot(
                        rootCoordinates = hostState.rootCoordinates,
                        targetCoordinates = targetCoordinates.value,
                        isClippedMode = true,
                    )
                }
            }

            val isTargetAttached = remember {
                derivedStateOf {
                    targetCoordinates.value?.isAttached == true
                }
            }

            val hasMeasuredArea = remember {
                derivedStateOf {
                    val bounds = targetBoundsProvider.value
                    // A target smaller than half a pixel in either direction counts as not
                    // measured. A zero-height row is one example.
                    bounds != null && bounds.width > 0.5f && bounds.height > 0.5f
                }
            }

            val isInsideScreenBounds = remember {
                derivedStateOf {
                    val screenBounds = rootBoundsProvider.value
                    val bounds = targetBoundsProvider.value
                    // Uses the unclipped bounds. With root (0,0,1080,1920), a target at top -1
                    // fails this check.
                    screenBounds != null &&
                        bounds != null &&
                        bounds.left >= screenBounds.left &&
                        bounds.top >= screenBounds.top &&
                        bounds.right <= screenBounds.right &&
                        bounds.bottom <= screenBounds.bottom
                }
            }

            // True when an ancestor clips part of the target.
            val isCompletelyOnScreen = remember {
                // Edges are compared with a 0.5 px tolerance. Unclipped right 110 against clipped
                // right 80 differs by 30, so the result is true and the target is not visible.
                // Rect.Zero from a fully clipped target also differs and gives true.
                derivedStateOf {
                    val boundsInRoot = targetBoundsProvider.value
                    val clippedBounds = clippedTargetBoundsProvider.value
                    boundsInRoot != null &&
                        clippedBounds != null &&
                        (
                            !(abs(boundsInRoot.left - clippedBounds.left) <= 0.5f) ||
                                !(abs(boundsInRoot.top - clippedBounds.top) <= 0.5f) ||
                                !(abs(boundsInRoot.right - clippedBounds.right) <= 0.5f) ||
                                !(abs(boundsInRoot.bottom - clippedBounds.bottom) <= 0.5f)
                            )
                }
            }

            // A visible blocker counts if it covers the whole root or its bounds overlap the
            // target's unclipped bounds. A null target rectangle never counts as blocked.
            val hasBlockingOverlay = remember {
                derivedStateOf {
                    val bounds = targetBoundsProvider.value
                    if (bounds == null) {
                        false
                    } else {
                        blockersRef.value.any { blocker ->
                            blocker.visible &&
                                (blocker.blocksEntireRoot || blocker.boundsInRoot?.overlaps(bounds) == true)
                        }
                    }
                }
            }

            // Every condition must hold at once. Any single false, such as losing window focus,
            // makes the whole flag false right away.
            val isVisibleNow = remember {
                derivedStateOf {
                    isTargetAttached.value &&
                        isResumed.value &&
                        hasWindowFocus.value &&
                        isTrackingEnabledRef.value &&
                        minFullyVisibleAreaRef.value >= minMeasuredTargetAreaRef.value &&
                        isResumedRef.value &&
                        hasMeasuredArea.value &&
                        isInsideScreenBounds.value &&
                        !isCompletelyOnScreen.value &&
                        !hasBlockingOverlay.value
                }
            }

            // Visibility counts only after it has held for a short delay.
            LaunchedEffect(
                isVisibleNow.value,
                targetBoundsProvider.value,
                hasBlockingOverlay.value,
                blockersRef.value,
            ) {
                // Clearing this first drops isFullyVisible immediately whenever any key changes. A
                // scroll that moves the bounds each frame keeps restarting the timer.
                boundsStable.value = false
                if (!isVisibleNow.value) {
                    return@LaunchedEffect
                }

                // Cancelled and restarted if any key changes within 350 ms, so only 350 ms with
                // unchanged keys sets boundsStable.
                delay(350)
                boundsStable.value = true
            }

            val isFullyVisible = remember {
                derivedStateOf {
                    isVisibleNow.value && boundsStable.value
                }
            }

            // Reading the value here makes this composition recompose on each change, and each
            // recomposition restarts the effect below.
            val isFullyVisibleValue = isFullyVisible.value
            LaunchedEffect(isFullyVisibleValue) {
                // Runs for both true and false values, but the staged lambda acts only on true.
                stagedRef.value.invoke(isFullyVisible.value)
            }

            // Updates the stored coordinates after each placement, which recomputes the
            // bounds-derived states above.
            onGloballyPositioned { coordinates ->
                targetCoordinates.value = coordinates
            }
        }
    )
}
