/*
 * Reports Analytics effects from the club discovery screen to AppDiscoveryClubAnalytics, combining
 * the data each effect carries with the current screen state. For each analytics effect it reads
 * the first value of the state flow, chooses the analytics call by effect type and emits nothing
 * back. Banner events take the widget name from the banners state, and banner clicks also look up
 * their position there. Category and carousel events forward effect fields unchanged.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The opt-in covers the whole class because flatMapLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class AnalyticsMiddleware(
    private val analytics: AppDiscoveryClubAnalytics
) : (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) -> Flow<AppDiscoveryClubEffect> {

    /**
     * flatMapLatest cancels any block still running for the previous effect once a new effect
     * arrives. The only point where the block suspends is stateFlow.first().
     */
    override fun invoke(
        actionFlow: Flow<AppDiscoveryClubEffect>,
        stateFlow: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect> =
        actionFlow
            .filterIsInstance<AppDiscoveryClubEffect.Analytics>()
            .flatMapLatest { effect ->
                val field: AppDiscoveryClubState = stateFlow.first()
                // first() takes a single state snapshot per effect, so every field read below
                // comes from the same state. It throws NoSuchElementException if stateFlow
                // completes without emitting.
                when (effect) {

                    is AppDiscoveryClubEffect.Analytics.VisibleBannerChanged -> analytics.bannerShown(
                        bannerId = effect.bannerId,
                        bannerName = effect.bannerName,
                        widgetName = field.bannersState.widget.widgetName,
                        position = effect.position,
                        bannerSource = effect.bannerSource,
                        bannerType = effect.bannerTypeId
                    )

                    is AppDiscoveryClubEffect.Analytics.BannerClick -> {
                        // Position is the sort value of the first banner with the clicked id, 0 if none matches
                        val position = field.bannersState.widget.items
                            .firstOrNull { banner -> banner.id == effect.bannerId }
                            ?.sort ?: 0
                        // Example: if items have ids a and b with sort values 3 and 7, a click on
                        // b reports position 7. A click on an id that is not in the list reports
                        // 0.
                        analytics.bannerPressed(
                            bannerId = effect.bannerId,
                            bannerName = effect.bannerName,
                            widgetName = field.bannersState.widget.widgetName,
                            position = position,
                            bannerSource = effect.bannerSource,
                            bannerType = effect.bannerTypeId
                        )
                    }

                    is AppDiscoveryClubEffect.Analytics.CategoryTilesShown -> analytics.categoryShown(
                        cmsId = effect.cmsId,
                        categoryId = effect.categoryId,
                        categoryName = effect.categoryName,
                        categoryPosition = effect.categoryPosition,
                        source = effect.source,
                        typeId = effect.typeId,
                    )

                    is AppDiscoveryClubEffect.Analytics.CategoryTilesPressed -> analytics.categoryPressed(
                        cmsId = effect.cmsId,
                        categoryId = effect.categoryId,
                        categoryName = effect.categoryName,
                        categoryPosition = effect.categoryPosition,
                        source = effect.source,
                        typeId = effect.typeId,
                    )

                    is AppDiscoveryClubEffect.Analytics.ProductsCarouselPressed -> analytics.carouselPressed(
                        carouselId = effect.carouselId,
                        carouselName = effect.carouselName
                    )

                    is AppDiscoveryClubEffect.Analytics.ProductsCarouselShown -> analytics.carouselShown(
                        carouselId = effect.carouselId,
                        carouselName = effect.carouselName
                    )
                }
                // The empty flow means this middleware never emits effects. Its only work is the
                // analytics call made before it returns.
                emptyFlow()
            }
}
