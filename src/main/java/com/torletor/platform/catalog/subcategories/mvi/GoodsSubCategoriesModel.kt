package com.torletor.platform.catalog.subcategories.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.listing.android.bannerFilter
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Owns the subcategories store. Building the model creates the store, with Init queued as its
 * first effect.
 */
class GoodsSubCategoriesModel(
    middlewares: LinkedHashSet<*>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: GoodsSubCategoriesArguments,
    banners: List<BannerViewState.Banner.Catalog>,
    cartCache: CartCache,
) : GoodsSubCategoriesInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    private val store: Store<GoodsSubCategoriesEffect, GoodsSubCategoriesState>

    override val stateFlow: StateFlow<GoodsSubCategoriesState>

    init {
        // Banners are filtered once, here, against the parent id and the cart cache. Later state
        // changes never rerun this filter.
        val filteredBanners = banners
            .asSequence()
            .filter(bannerFilter(false, arguments.parentId, cartCache))
            .toList()

        store = Store(
            scope = this,
            mutableData = StoreData(
                middlewares,
                GoodsSubCategoriesState(
                    subCategories = null,
                    customSearchHint = null,
                    bannersState = ListingBannersState(
                        banners = filteredBanners,
                        filteredBanners = filteredBanners,
                        bannerScrollState = ListingBannersState.BannerScrollState(
                            isStoryBanner = true,
                            delayMillis = 3000L
                        ),
                        autoScrollCounter = 0L,
                    )
                ),
                listOf(
                    GoodsSubCategoriesEffect.Init,
                ),
                logger,
                GoodsSubCategoriesReducer(),
                dispatchers,
            ),
        )
        // The store's flow is exposed directly, so observers see each reducer result.
        stateFlow = store.stateFlow
    }

    override fun effect(effect: GoodsSubCategoriesEffect) {
        store.effect(effect)
    }
}
