/*
 * Sends goods search analytics effects to CatalogAnalytics, reading the search state for the
 * events that need it. Effects are narrowed to the Analytics subtype, and onEach maps each one to
 * exactly one tracking call before the chain ends in emptyFlatMap. The state flow is collected
 * again for every effect, so any state data an event uses is read when that effect is handled.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.entity.analytics.CarouselType
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SuggestType
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class AnalyticsMiddleware(
    private val catalogAnalytics: CatalogAnalytics
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return effects
            .filterIsInstance<GoodsSearchEffect.Analytics>()
            .onEach {
                // first() collects the state flow until it yields one value and then cancels it.
                // It runs for every effect, even the branches that never use the state, so an
                // event can wait here until the state flow produces something.
                val currentState = states.first()
                // For a history click, the position is the suggest's index in the state's history.
                // With history ["a", "b"], a click on "b" gives 1. A suggest missing from the list
                // gives -1 from indexOf, and only a null history falls back to 0. Category and
                // text clicks take their index from the effect itself.
                when (it) {
                    is GoodsSearchEffect.Analytics.BannerVisibleChanged -> catalogAnalytics.bannerShown(
                        bannerId = it.bannerId,
                        place = it.bannerPlace,
                        title = it.bannerName,
                        index = it.bannerNumber,
                        count = it.bannerLine,
                        source = it.bannerSource,
                        page = it.bannerTypeId
                    )

                    is GoodsSearchEffect.Analytics.BannerPressed -> catalogAnalytics.bannerPressed(
                        bannerId = it.bannerId,
                        place = it.bannerPlace,
                        title = it.bannerName,
                        index = it.bannerNumber,
                        count = it.bannerLine,
                        source = it.bannerSource,
                        page = it.bannerTypeId
                    )

                    // The whole history list from the state is reported at once, and the other
                    // three arguments are passed as null.
                    GoodsSearchEffect.Analytics.SuggestsHistoryShown -> catalogAnalytics.suggestsShownUnified(
                        currentState.history,
                        null,
                        null,
                        null
                    )

                    is GoodsSearchEffect.Analytics.SuggestHistoryClick -> catalogAnalytics.suggestsPressedUnified(
                        type = SuggestType.SUGGEST_HISTORY,
                        query = it.suggest,
                        position = (currentState.history?.indexOf(it.suggest)) ?: 0
                    )

                    is GoodsSearchEffect.Analytics.SuggestCategoryClick -> catalogAnalytics.suggestsPressedUnified(
                        type = SuggestType.SUGGEST_CATEGORY,
                        query = it.suggest,
                        position = it.index
                    )

                    is GoodsSearchEffect.Analytics.SuggestTextClick -> catalogAnalytics.suggestsPressedUnified(
                        type = SuggestType.SUGGEST_TEXT,
                        query = it.suggest,
                        position = it.index
                    )

                    // This event takes nothing from the effect. It sends a fixed goods id and
                    // screen together with the empty-search source and carousel type, so every
                    // occurrence is reported with the same values.
                    GoodsSearchEffect.Analytics.EmptySearchRecommendationView -> catalogAnalytics.viewRecommendation(
                        goodsId = "7",
                        source = ShowcaseGoodsSource.EVENT_SOURCE_EMPTY_SEARCH,
                        carouselType = CarouselType.EMPTY_SEARCH,
                        screen = ""
                    )

                    is GoodsSearchEffect.Analytics.VoiceSearchShown -> catalogAnalytics.voiceSearchShown(it.source)

                    is GoodsSearchEffect.Analytics.VoiceSearchPressed -> catalogAnalytics.voiceSearchPressed(
                        it.source
                    )

                    is GoodsSearchEffect.Analytics.VoiceSearchCompleted -> catalogAnalytics.voiceSearchCompleted(
                        it.source, it.userSearchRequest
                    )
                }
            }
            .emptyFlatMap()
    }
}
