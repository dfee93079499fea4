/*
 * Measures product page render time through OpenTelemetryAnalytics from lifecycle and screen-shown
 * effects, and emits nothing downstream. One instance keeps three flags across effects. A CREATED
 * effect starts a measurement and a following ScreenShown finishes it. A DESTROYED effect reports
 * a finish once for a start that was left open.
 */
package com.torletor.platform.goods.details.mvi.middleware

import android.util.Log
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class OpenTelemetryAnalyticsMiddleware : (Flow<GoodsDetailsEffect>, Flow<Any>) -> Flow<Any> {

    /**
     * Set after a ScreenShown finish and never reset here, so later CREATED effects start no new
     * measurement.
     */
    private var isRenderFinishPending: Boolean = false
    /**
     * True between a start and its finish; ScreenShown and DESTROYED report only while it is set.
     */
    private var createdWasCalled: Boolean = false
    /**
     * Lets at most one DESTROYED effect report a finish.
     */
    private var destroyWasCalled: Boolean = false

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<Any>,
    ): Flow<Any> {
        return effects
            .filter { effect ->
                effect is GoodsDetailsEffect.OnLifecycleChanged ||
                    effect is GoodsDetailsEffect.ScreenShown
            }.flatMapLatest { effect ->
                when {
                    effect is GoodsDetailsEffect.OnLifecycleChanged &&
                        effect.lifecycleState == LifecycleState.CREATED -> {
                        // Only the finish flag guards this, so two CREATED effects before any
                        // ScreenShown call the start twice.
                        if (!isRenderFinishPending) {
                            OpenTelemetryAnalytics.onScreenRenderStart(SCREEN_TAG)
                            createdWasCalled = true
                            Log.d(
                                "OpenTelemetryAnalyticsMiddleware",
                                "$SCREEN_TAG : Telemetry Start",
                            )
                        }
                    }

                    // A ScreenShown without an open start, such as a second one in a row, is
                    // ignored.
                    effect is GoodsDetailsEffect.ScreenShown && createdWasCalled -> {
                        OpenTelemetryAnalytics.onScreenRenderFinished(SCREEN_TAG)
                        isRenderFinishPending = true
                        createdWasCalled = false
                        Log.d(
                            "OpenTelemetryAnalyticsMiddleware",
                            "$SCREEN_TAG : Telemetry Finish",
                        )
                    }

                    // Reported only for a start that ScreenShown has not finished.
                    effect is GoodsDetailsEffect.OnLifecycleChanged &&
                        effect.lifecycleState == LifecycleState.DESTROYED && !destroyWasCalled &&
                        createdWasCalled -> {
                        // Clearing createdWasCalled means a ScreenShown after destruction reports
                        // nothing.
                        destroyWasCalled = true
                        createdWasCalled = false
                        OpenTelemetryAnalytics.onScreenRenderFinished(SCREEN_TAG)
                    }
                }
                // Analytics side effects only; nothing is emitted downstream.
                emptyFlow()
            }
    }

    private companion object {
        const val SCREEN_TAG = "product_page"
    }
}
