/*
 * Turns the banner widget's effect stream into a stream of BannerScroll ticks. Four kinds of
 * effect are folded into one AutoScrollTimerState, and repeated equal states are dropped.
 * transformLatest runs a tick loop only while that state allows it, and any new distinct state
 * cancels the running loop.
 */
package com.torletor.platform.cms.constructor.widgets.banners.middleware

import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetEffect
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware that drives automatic banner scrolling.
 *
 * Listens to [CmsBannersWidgetEffect.AutoScrollEligibilityChanged],
 * [CmsBannersWidgetEffect.LifecycleChanged],
 * [CmsBannersWidgetEffect.UserScrollStarted] and
 * [CmsBannersWidgetEffect.UserScrollFinished] to track the combined auto-scroll state, and starts
 * emitting [CmsBannersWidgetEffect.BannerScroll] ticks while the widget is eligible for scrolling,
 * the lifecycle state is RESUMED, and the user is not manually scrolling.
 */
class BannerScrollObserverMiddleware :
    (Flow<CmsBannersWidgetEffect>, Flow<CmsBannersWidgetState>) -> Flow<CmsBannersWidgetEffect> {

    /**
     * runningFold first emits its all-false seed, so nothing ticks until effects arrive. For
     * example, eligibility true followed by RESUMED starts the ticks, and a later
     * UserScrollStarted stops them.
     */
    override fun invoke(
        effects: Flow<CmsBannersWidgetEffect>,
        states: Flow<CmsBannersWidgetState>,
    ): Flow<CmsBannersWidgetEffect> =
        effects
            .filter { effect ->
                effect is CmsBannersWidgetEffect.AutoScrollEligibilityChanged ||
                        effect is CmsBannersWidgetEffect.LifecycleChanged ||
                        effect is CmsBannersWidgetEffect.UserScrollStarted ||
                        effect is CmsBannersWidgetEffect.UserScrollFinished
            }
            .runningFold(
                AutoScrollTimerState(isEligible = false, isResumed = false, isUserScrolling = false)
            ) { timerState, effect ->
                when (effect) {
                    is CmsBannersWidgetEffect.AutoScrollEligibilityChanged ->
                        timerState.copy(isEligible = effect.isEligible)

                    is CmsBannersWidgetEffect.LifecycleChanged ->
                        timerState.copy(isResumed = effect.lifecycleState == LifecycleState.RESUMED)

                    // These two effects are matched by equality rather than `is`.
                    CmsBannersWidgetEffect.UserScrollStarted ->
                        timerState.copy(isUserScrolling = true)

                    CmsBannersWidgetEffect.UserScrollFinished ->
                        timerState.copy(isUserScrolling = false)

                    else -> timerState
                }
            }
            .distinctUntilChanged()
            .transformLatest { timerState ->
                if (timerState.isEligible && timerState.isResumed && !timerState.isUserScrolling) {
                    // The loop only returns early for a non-positive rate. Otherwise it runs until
                    // the next distinct state cancels it, and a restarted loop waits a full period
                    // again.
                    emitTicks(states)
                }
            }

    private suspend fun FlowCollector<CmsBannersWidgetEffect>.emitTicks(
        states: Flow<CmsBannersWidgetState>,
    ) {
        // The rate is read once each time the loop starts, so later settings changes apply only
        // after a restart. first() suspends until some state is available.
        val scrollingRate = states.first().bannersScrollingSettings.autoScrollingRate
        if (scrollingRate <= 0L) return

        while (true) {
            // Each wait comes before its emit, in milliseconds. With a rate of 5000, ticks fire at
            // 5 s, 10 s and so on after the conditions hold.
            delay(scrollingRate)
            emit(CmsBannersWidgetEffect.BannerScroll)
        }
    }
}
