/*
 * Times the catalog listing render for OpenTelemetry. A start is recorded on CREATED, and a finish
 * is recorded when the first page of search items loads or, if that has not happened yet, on
 * DESTROYED. Three mutable flags on the instance carry this state between effects, and no effects
 * are emitted back.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import android.util.Log
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

class OpenTelemetryAnalyticsMiddleware : Middleware<GoodsListingEffect, GoodsListingState>{
    /**
     * Set by a recorded start and cleared by its finish. A finish is sent only while this is true.
     */
    private var createdWasCalled: Boolean = false
    private var destroyWasCalled: Boolean = false
    /**
     * Set once the first-page load records the finish and never cleared here, so every later
     * lifecycle effect is filtered out.
     */
    private var isRenderFinishPending: Boolean = false
    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        state: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        // Because && binds tighter than ||, lifecycle effects pass only while no finish is
        // pending. SearchItemLoaded always passes and is gated by createdWasCalled instead.
        return effects.filter{ !isRenderFinishPending && it is GoodsListingEffect.OnLifecycleChanged || it is GoodsListingEffect.Items.FirstPage.SearchItemLoaded }
            .flatMapLatest {
                when (it){
                   is GoodsListingEffect.OnLifecycleChanged ->{
                       when(it.lifecycleState){
                           LifecycleState.CREATED -> if (!isRenderFinishPending) {
                               OpenTelemetryAnalytics.onScreenRenderStart(SplashScreen.name)
                               createdWasCalled = true
                               Log.d("OpenTelemetryAnalyticsMiddleware", "catalog_listing : Telemetry Start")
                           }
                           // Reached only before any first-page finish; the flags keep this finish
                           // to at most once per instance, and only after a start.
                           LifecycleState.DESTROYED -> if (!destroyWasCalled && createdWasCalled){
                               destroyWasCalled = true
                               createdWasCalled = false
                               OpenTelemetryAnalytics.onScreenRenderFinished(SplashScreen.name)
                           }
                           else -> {}
                       }
                   }
                    is GoodsListingEffect.Items.FirstPage.SearchItemLoaded ->{
                       // Example: CREATED starts the timing, SearchItemLoaded finishes it, and a
                       // later DESTROYED is filtered out. If DESTROYED comes first, this flag is
                       // already false and the load sends nothing.
                       if (createdWasCalled){
                           OpenTelemetryAnalytics.onScreenRenderFinished(SplashScreen.name)
                           isRenderFinishPending = true
                           createdWasCalled = false
                           Log.d("OpenTelemetryAnalyticsMiddleware", "catalog_listing : Telemetry Finish")
                       }
                   }
                    else -> {}
                }
                emptyFlow<GoodsListingEffect>()
            }
    }
    /**
     * Both the start and the finish use this one name, so the two events pair up.
     */
    private  object SplashScreen {
        val name: String  = "catalog_listing" // имя экрана для событий Start/Finish
    }
}
