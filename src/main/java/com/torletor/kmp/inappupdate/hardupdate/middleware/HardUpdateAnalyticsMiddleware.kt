/*
 * Turns hard-update effects into analytics events. The middleware lambda ignores the state flow,
 * calls hardUpdateAnalyticsEffect for each effect via onEach, then applies emptyFlatMap typed to
 * HardUpdateEffect.
 */
package com.torletor.kmp.inappupdate.hardupdate.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateEffect
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun hardUpdateAnalyticsMiddleware(analytics: Analytics) =
    { effects: Flow<HardUpdateEffect>, _: Flow<HardUpdateState> ->
        effects.onEach { analytics.hardUpdateAnalyticsEffect(it) }.emptyFlatMap<_, HardUpdateEffect>()
    }

private fun Analytics.hardUpdateAnalyticsEffect(effect: HardUpdateEffect) {
    when (effect) {
        is HardUpdateEffect.HardUpdateShown -> log(
            AnalyticsEvent(
                name = "in_app_hard_updates_shown",
                params = buildMap {
                    // The text param is added only when text is non-null; otherwise the event is
                    // logged with an empty params map.
                    effect.text?.let { put("text", AnalyticsValue.Text(it)) }
                }
            )
        )

        HardUpdateEffect.Update -> log(AnalyticsEvent(name = "in_app_hard_updates_pressed"))

        // Loading and Idle log nothing.
        HardUpdateEffect.Loading -> Unit

        HardUpdateEffect.Idle -> Unit
    }
}
