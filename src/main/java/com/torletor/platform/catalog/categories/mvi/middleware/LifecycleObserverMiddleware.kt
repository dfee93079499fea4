/*
 * Reacts only to lifecycle-change effects and ignores the state flow. On resume it emits an
 * analytics effect that carries the categories screen source, then starts the animated search. On
 * pause it pauses that animation. Because of flatMapLatest, each new lifecycle effect cancels the
 * flow still running for the previous one.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class LifecycleObserverMiddleware(
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val animatedSearchDataSource: AnimatedSearchDataSource
) : Middleware<GoodsCategoriesEffect, GoodsCategoriesState> {
    
    override fun invoke(
        effects: Flow<GoodsCategoriesEffect>,
        actions: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> =
        effects.filterIsInstance<GoodsCategoriesEffect.OnLifecycleChanged>().flatMapLatest {
            flow {
                val animatedSearchDataSource = animatedSearchDataSource

                if (it.lifecycleState == LifecycleState.RESUMED) {
                    val sendAnalytics = GoodsCategoriesEffect.SendViewCatalogAnalytics(
                        goodsCategoriesDataSource.categoriesScreenSource
                    )
                    // The analytics effect is emitted before start() is called, so it goes
                    // downstream ahead of the animation start.
                    emit(sendAnalytics)
                    animatedSearchDataSource.start()
                }
                // Other states, such as CREATED or DESTROYED, emit nothing and touch no data
                // source.
                if (it.lifecycleState == LifecycleState.PAUSED) animatedSearchDataSource.pause()
            }
        }
}
