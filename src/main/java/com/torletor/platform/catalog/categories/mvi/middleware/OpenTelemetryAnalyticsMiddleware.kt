/*
 * Measures render time for the categories screen through OpenTelemetryAnalytics. The measurement
 * is driven by lifecycle and categories-loaded effects, and this middleware emits nothing itself.
 * Three flags persist across effects to pair each start with one finish. CREATED starts a render
 * only when no finish is pending. CategoriesLoaded finishes it only after a start. DESTROYED
 * finishes a render that was never finished, at most once per instance.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import android.util.Log
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

internal class OpenTelemetryAnalyticsMiddleware : Middleware<GoodsCategoriesEffect, GoodsCategoriesState> {
    private val screenTag: String = "catalog_categories"
    private var createdWasCalled = false
    private var destroyWasCalled = false
    /**
     * This is set once a render finishes and is never cleared here, so later CREATED effects on
     * this instance start no new measurement.
     */
    private var isRenderFinishPending = false

    override fun invoke(
        effects: Flow<GoodsCategoriesEffect>,
        actions: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> {
        // Other lifecycle states, such as RESUMED or PAUSED, pass this filter but match no branch
        // below.
        return effects.filter {
            it is GoodsCategoriesEffect.OnLifecycleChanged ||
                it is GoodsCategoriesEffect.CategoriesLoaded
        }.flatMapLatest {
            when {
                it is GoodsCategoriesEffect.OnLifecycleChanged && it.lifecycleState == LifecycleState.CREATED -> {
                    if (!isRenderFinishPending) {
                        OpenTelemetryAnalytics.onScreenRenderStart(screenTag)
                        createdWasCalled = true
                        Log.d("OpenTelemetryAnalyticsMiddleware", "$screenTag : Telemetry Start")
                    }
                }

                it is GoodsCategoriesEffect.CategoriesLoaded -> {
                    if (createdWasCalled) {
                        OpenTelemetryAnalytics.onScreenRenderFinished(screenTag)
                        isRenderFinishPending = true
                        // Clearing the flag means a repeated CategoriesLoaded reports no second
                        // finish.
                        createdWasCalled = false
                        Log.d("OpenTelemetryAnalyticsMiddleware", "$screenTag : Telemetry Finish")
                    }
                }

                // Example: CREATED followed by DESTROYED with no CategoriesLoaded leaves
                // createdWasCalled true, so the finish is reported here. If CategoriesLoaded came
                // first, the flag is already false and nothing is sent.
                it is GoodsCategoriesEffect.OnLifecycleChanged && it.lifecycleState == LifecycleState.DESTROYED -> {
                    if (!destroyWasCalled && createdWasCalled) {
                        destroyWasCalled = true
                        createdWasCalled = false
                        OpenTelemetryAnalytics.onScreenRenderFinished(screenTag)
                    }
                }
            }
            // Side effects only; nothing is emitted downstream.
            emptyFlow<GoodsCategoriesEffect>()
        }
    }
}
