/*
 * Sets up the catalog categories screen's MVI store and exposes it through
 * GoodsCategoriesInteractor. The constructor builds the initial state from the injected banners,
 * mini tiles, delivery type and cached analytics. It then hands that state, the reducer and the
 * effect middlewares to a Store running in this model's own coroutine scope. Callers observe
 * stateFlow and push effects through effect, and the store is given an Init effect to start with
 * before any caller input.
 */
package com.torletor.platform.catalog.categories.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.getAppropriateMarketTypeByName
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.categories.mvi.reducer.GoodsCategoriesReducer
import com.torletor.platform.listing.android.ListingBannerFilterPredicate
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.values.CatalogBanner
import com.torletor.platform.toggle.values.UiCatalogMini
import com.torletor.platform.view.state.LifecycleState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class GoodsCategoriesModel(
    effects: Set<*>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    bannersList: List<CatalogBanner>,
    cartCache: CartCache,
    uiCatalogMiniList: List<UiCatalogMini>,
    analyticsDataRepository: CachedAnalyticsDataRepository,
    deliveryType: DeliveryType
) : GoodsCategoriesInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The effects set is cast unchecked to a collection of middlewares, each mapping the effect
     * and state flows to new effects, so every element passed in must have that shape. Banners are
     * filtered once with ListingBannerFilterPredicate, and the result seeds both originalBanners
     * and filteredBanners, with auto-scroll on and the counter at zero.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares = effects as Collection<(Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect>>,
            initialState = GoodsCategoriesState(
                loadingState = GoodsCategoriesState.LoadingState.InitLoading,
                deliveryType = deliveryType,
                bannersState = bannersList.asSequence()
                    .filter(ListingBannerFilterPredicate(false, "0", cartCache))
                    .toList()
                    .let { banners ->
                        ListingBannersState(
                            originalBanners = banners,
                            filteredBanners = banners,
                            bannersScrollState = ListingBannersState.BannerScrollState(
                                isAutoScrollingEnabled = true,
                                autoScrollingRate = AUTOSCROLLING_RATE_MILLIS
                            ),
                            autoScrollCounter = 0
                        )
                    },
                currentMission = analyticsDataRepository.selectedZone.let { selectedZone ->
                    val marketType = analyticsDataRepository.marketType
                    // Delivery uses the selected zone mapped to a market type, shop or pickup use
                    // the cached market type, and any other case or a null result falls back to
                    // DEFAULT_MISSION. For example, delivery with an empty zone yields
                    // DEFAULT_MISSION even when a market type is cached.
                    when {
                        deliveryType.isDelivery() && !selectedZone.isNullOrEmpty() ->
                            getAppropriateMarketTypeByName(selectedZone)
                        (deliveryType.isShop() || deliveryType.isPickup()) && !marketType.isNullOrEmpty() ->
                            marketType
                        else -> null
                    } ?: DEFAULT_MISSION
                },
                uiCatalogMini = uiCatalogMiniList,
                carouselSelectionState = GoodsCategoriesState.CarouselSelectionState(
                    loading = false,
                    available = false,
                    categoryName = null,
                    categoryColor = null,
                    goods = listOf(),
                    selectionId = null,
                    localGoods = mapOf()
                ),
                visibleSelectionItems = GoodsCategoriesState.VisibleItemsState(items = mapOf())
            ),
            initialEffects = listOf(GoodsCategoriesEffect.Init),
            logger = logger,
            reducer = GoodsCategoriesReducer(),
            dispatchers = dispatchers
        )
    )

    /**
     * State is read straight from the store's flow, so collectors see the reducer's output with no
     * further mapping.
     */
    override val stateFlow: StateFlow<GoodsCategoriesState> = store.stateFlow

    /**
     * Effects are forwarded unchanged, and the store and its middlewares decide their ordering and
     * handling.
     */
    override fun effect(newEffect: GoodsCategoriesEffect) {
        store.effect(newEffect)
    }

    private companion object {
        /**
         * Auto-scroll interval for catalog banners, in milliseconds.
         */
        const val AUTOSCROLLING_RATE_MILLIS = 3000L
        const val DEFAULT_MISSION = "HM"
    }
}
