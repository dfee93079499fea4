/*
 * Builds the subcategory screen's store and exposes it through GoodsSubCategoriesInteractor.
 * During construction it filters the configured banners, seeds a state with no subcategories and
 * no search hint, queues Init, and passes the middlewares, logger, reducer and dispatchers to the
 * store. The class delegates its coroutine scope to ModelCoroutineScopeMain and hands itself to
 * the store as that scope. Callers observe stateFlow and send input through effect.
 */
package com.torletor.platform.catalog.subcategories.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.listing.android.ListingBannerFilterPredicate
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.values.CatalogBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsSubCategoriesModel(
    middlewares: LinkedHashSet<*>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: GoodsSubCategoriesArguments,
    banners: List<CatalogBanner>,
    cartCache: CartCache,
) : GoodsSubCategoriesInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    private val store: Store<GoodsSubCategoriesEffect, GoodsSubCategoriesState>

    override val stateFlow: StateFlow<GoodsSubCategoriesState>

    init {
        // The banners are filtered once, using the parent id and the cart cache, and the same list
        // seeds both originalBanners and filteredBanners.
        val filteredBanners = banners
            .asSequence()
            .filter(ListingBannerFilterPredicate(false, arguments.parentId, cartCache))
            .toList()

        // The store is built before stateFlow is assigned, and stateFlow is read from the store.
        store = Store(
            this,
            StoreData(
                middlewares as Collection<(Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<GoodsSubCategoriesEffect>>,
                GoodsSubCategoriesState(
                    subCategories = null,
                    customSearchHint = null,
                    bannersState = ListingBannersState(
                        originalBanners = filteredBanners,
                        filteredBanners = filteredBanners,
                        bannersScrollState = ListingBannersState.BannerScrollState(
                            isAutoScrollingEnabled = true,
                            autoScrollingRate = 3000L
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
        // This is the store's own flow, so every state the reducer produces appears here.
        stateFlow = store.stateFlow
    }

    /**
     * The effect is forwarded unchanged; the store runs it through the reducer.
     */
    override fun effect(effect: GoodsSubCategoriesEffect) {
        store.effect(effect)
    }
}
