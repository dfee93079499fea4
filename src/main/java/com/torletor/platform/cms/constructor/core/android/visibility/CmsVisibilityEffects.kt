package com.torletor.platform.cms.constructor.core.android.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow

import com.torletor.platform.cms.constructor.core.android.CmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.CmsVisibilityState
import com.torletor.platform.cms.constructor.core.android.LocalCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.lifecycle.LocalCmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * A Compose [Composable] side-effect that calls [onVisible] when a widget surface becomes visible with
 * [CmsVisibilityState.fractionVisible] greater than zero and at or above [minVisibleFraction],
 * while [isReady] returns `true`.
 *
 * ## Implementation
 *
 * The effect observes a [StateFlow] of visibility states from [LocalCmsVisibilityRegistry], applies the visibility
 * threshold predicate, combines it with [isReady] and reacts to each transition into the qualifying state
 * inside a keyed [LaunchedEffect] coroutine.
 *
 * [LaunchedEffect] is re-created when any keyed dependency changes: [id], [enabled],
 * [minVisibleFraction], [logMode] and the visibility stream.
 *
 * [isReady] is observed with `snapshotFlow { isReady() }` so its change re-evaluates the predicate.
 *
 * @param id The stable [CmsWidgetInstanceId] of the widget to observe.
 * @param minVisibleFraction Minimum fraction of the surface that must be on screen to trigger [onVisible]
 *   (0.0 = any pixel, 1.0 = fully visible). Default is `0.2f`.
 * @param logMode Deduplication policy for repeated triggers. See [CmsVisibilityLogMode].
 * @param enabled Set to `false` to suppress the effect entirely.
 * @param isReady Extra observable condition that must also be `true` for [onVisible] to be called.
 * @param onVisible Callback invoked when the widget enters the viewport
 *   ([fractionVisible] reaches [minVisibleFraction]).
 */
@Composable
public fun CmsOnWidgetVisibleEffect(
    id: CmsWidgetInstanceId,
    minVisibleFraction: Float = 0.2f,
    logMode: CmsVisibilityLogMode,
    enabled: Boolean = true,
    isReady: () -> Boolean = { true },
    onVisible: () -> Unit,
) {
    // Throws during composition for values outside 0..1, such as 1.5f or a negative fraction.
    require(minVisibleFraction in 0f..1f) {
        "minVisibleFraction must be between 0.0 and 1.0, got $minVisibleFraction"
    }
    val registry = LocalCmsVisibilityRegistry.current
    // The stream is looked up again only when id or registry changes, not on every recomposition.
    val visibilityFlow = remember(id, registry) { registry.stream(id) }
    // Remembers whether the callback has already fired for this widget; survives state restoration.
    val loggedOnce = rememberSaveable(key = "cms_vis_once_${id.value}") { mutableStateOf(false) }
    // Screen-level deduper for repeated analytics events.
    val analyticsDeduper = LocalCmsScreenAnalyticsDeduper.current
    // onVisible is not an effect key, so the running coroutine reads the latest callback here
    // instead of restarting.
    val onVisibleState = rememberUpdatedState(onVisible)
    LaunchedEffect(
        id,
        enabled,
        minVisibleFraction,
        logMode,
        visibilityFlow,
        0L,
    ) {
        // When disabled, the coroutine ends at once and nothing is collected.
        if (!enabled) return@LaunchedEffect
        // Emits only on a false-to-true change of (eligible && ready). With threshold 0.2,
        // fractions 0.1, 0.3, 0.5 fire once; dropping to 0.1 and rising again fires again. The >
        // 0f check means a threshold of 0 still needs some visible area.
        visibilityFlow
            .map { st -> st.fractionVisible > 0f && st.fractionVisible >= minVisibleFraction }
            .distinctUntilChanged()
            .combine(
                snapshotFlow { isReady() }.distinctUntilChanged(),
            ) { eligible, ready -> eligible to ready }
            .map { (eligible, ready) -> eligible && ready }
            .distinctUntilChanged()
            .filter { it }
            .map { Unit }
            .collect {
                val shouldDial =
                    when (logMode) {
                        // Fires on every new entry into the qualifying state.
                        CmsVisibilityLogMode.EVERY_TIME_VISIBLE -> true
                        CmsVisibilityLogMode.ONCE_PER_SCREEN -> {
                            // The key is shared through the screen-level deduper, so only the
                            // first successful consume for this id calls back; later entries skip
                            // this emission.
                            if (!analyticsDeduper.tryConsume("widget_shown:${id.value}")) {
                                return@collect
                            }
                            true
                        }
                        CmsVisibilityLogMode.ONCE -> {
                            // loggedOnce is saved per id, so after state restoration it stays true
                            // and later entries do not fire.
                            if (loggedOnce.value) false else {
                                loggedOnce.value = true
                                true
                            }
                        }
                    }
                if (shouldDial) {
                    onVisibleState.value()
                }
            }
    }
}

/**
 * Returns whether a [CmsWidgetInstanceId] is currently visible with at least [minVisibleFraction]
 * of its surface inside the viewport.
 *
 * Reads from [CmsVisibilityRegistry.stream], a [StateFlow] of the widget's visibility state.
 *
 * @param id The stable [CmsWidgetInstanceId] to observe.
 * @param minVisibleFraction Fraction threshold {0.0–1.0}, defaulting to `0.2f` (20%).
 * @return `true` if [CmsVisibilityState.fractionVisible] >= [minVisibleFraction].
 */
@Composable
public fun rememberCmsWidgetOnScreen(
    id: CmsWidgetInstanceId,
    minVisibleFraction: Float = 0.2f,
): Boolean {
    require(minVisibleFraction in 0f..1f) {
        "minVisibleFraction must be between 0.0 and 1.0, got $minVisibleFraction"
    }
    val registry = LocalCmsVisibilityRegistry.current
    val flow = remember(id, registry) { registry.stream(id) }
    val stateFlow = flow.collectAsState()
    // derivedStateOf notifies readers only when the boolean flips, not on every fraction change.
    // Unlike the effect, a threshold of 0 gives true even at fraction 0.
    return remember(minVisibleFraction) {
        derivedStateOf {
            stateFlow.value.fractionVisible >= minVisibleFraction
        }
    }.value
}
