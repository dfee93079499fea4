/*
 * Sends a banner-shown analytics event for each VisibleBannerChanged effect that passes through
 * the action stream. The states flow is never read, and all other effects are filtered out before
 * any analytics call.
 */
package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * catalogAnalytics gets one bannerShown call for each matching effect, in the order the effects
 * arrive.
 */
internal class BannerVisibilityChangeMiddleware(private val catalogAnalytics: CatalogAnalytics) :
    (Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<Any> {

    /**
     * Every event uses place SUBCATEGORY, source CATALOG_2 and a fixed 0 as the fifth argument.
     * Banner id, name, number and type id come from the effect.
     */
    override fun invoke(
        actions: Flow<GoodsSubCategoriesEffect>,
        states: Flow<GoodsSubCategoriesState>
    ): Flow<Any> = actions
        .filterIsInstance<GoodsSubCategoriesEffect.Banner.VisibleBannerChanged>()
        .onEach { effect ->
            catalogAnalytics.bannerShown(
                effect.bannerId,
                BannerPlace.SUBCATEGORY,
                effect.bannerName,
                effect.bannerNumber,
                0,
                BannerSourceAnalytics.CATALOG_2,
                effect.bannerTypeId,
            )
        }
        .emptyFlatMap()
}
