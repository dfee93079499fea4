/*
 * Reports each banner that becomes visible to catalog analytics. Only VisibleBannerChanged effects
 * are taken from the action flow, and the state flow is never read. The effect's fields are passed
 * straight through to the analytics call, and the returned flow is meant to add no effects to the
 * store.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Reports shown banners to analytics; emits no effects of its own.
 */
class BannerVisibilityChangeMiddleware(private val catalogAnalytics: CatalogAnalytics) :
    (Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect> {

    /**
     * The flows here are cold, so nothing is reported unless the returned flow is collected. Each
     * visibility change sends one event with the effect's seven fields in the order bannerShown
     * takes them, and any other effect is dropped by the filter.
     */
    override fun invoke(
        actions: Flow<GoodsCategoriesEffect>,
        states: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> =
        actions.filterIsInstance<GoodsCategoriesEffect.Banner.VisibleBannerChanged>()
            .onEach { effect ->
                catalogAnalytics.bannerShown(
                    effect.bannerId,
                    effect.bannerPlace,
                    effect.bannerName,
                    effect.bannerNumber,
                    effect.bannerLine,
                    effect.bannerSource,
                    effect.typeId
                )
            }.emptyFlatMap()
}
