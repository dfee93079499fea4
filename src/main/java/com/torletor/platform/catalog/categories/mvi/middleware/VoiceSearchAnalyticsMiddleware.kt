/*
 * Turns voice search effects from the categories screen's effect stream into calls on the catalog
 * analytics object. As a function of the effect and state flows, it keeps only voice search
 * analytics effects, sends each subtype to its matching analytics call as it passes, and returns
 * that flow through emptyFlatMap.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class VoiceSearchAnalyticsMiddleware(
    private val analytics: CatalogAnalytics
) : (Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect> {

    /**
     * Analytics calls run only while the returned flow is collected, because onEach acts per
     * element at collection time; other effect types never reach the when.
     */
    override fun invoke(
        effects: Flow<GoodsCategoriesEffect>,
        states: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> {
        // Only reports analytics; no new effects are emitted.
        return effects
            .filterIsInstance<GoodsCategoriesEffect.VoiceSearchAnalytics>()
            .onEach { effect ->
                when (effect) {
                    is GoodsCategoriesEffect.VoiceSearchAnalytics.Shown -> {
                        analytics.voiceSearchShown(effect.source)
                    }
                    is GoodsCategoriesEffect.VoiceSearchAnalytics.Pressed -> {
                        analytics.voiceSearchPressed(effect.source)
                    }
                    is GoodsCategoriesEffect.VoiceSearchAnalytics.Completed -> {
                        // Completed is the only subtype that also reports the user's search
                        // request along with the source.
                        analytics.voiceSearchCompleted(effect.source, effect.userSearchRequest)
                    }
                }
            }
            .emptyFlatMap()
    }
}
