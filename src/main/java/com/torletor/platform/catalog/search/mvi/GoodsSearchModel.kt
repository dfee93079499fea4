/*
 * Builds the goods search screen's store and exposes it through GoodsSearchInteractor: state goes
 * out through stateFlow and effects come in through effect(). The model is itself a CoroutineScope
 * made from the dispatchers, and it passes itself to the store as the scope the store runs in. The
 * store combines the middlewares, GoodsSearchReducer and an initial state assembled from the
 * constructor arguments. GoodsSearchEffect.Init is queued as the only starting effect.
 */
package com.torletor.platform.catalog.search.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.catalog.listing.mvi.ViewedMediaData
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.reducer.GoodsSearchReducer
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.values.CarouselSelections
import com.torletor.platform.toggle.values.CatalogBanner
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each middleware takes the effect stream and the state stream and returns further effects. The
 * flags, promos, banners and config here are only copied into the initial state.
 */
class GoodsSearchModel(
    middlewares: Set<(Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect>>,
    dispatchers: AppDispatchers,
    arguments: GoodsSearchArguments,
    logger: LentaLogger,
    newPromos: List<NewPromoOverrideData>,
    isExpNewPromoFeatureEnabled: Boolean,
    newPromoOverrideData: NewPromoOverrideData?,
    searchStateFlag: Boolean,
    deliveryType: DeliveryType,
    carouselSelections: CarouselSelections,
    brandConfigProvider: BrandConfigProvider,
    banners: List<CatalogBanner>,
    isAdsCarouselEnabled: Boolean,
) : GoodsSearchInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The state is built positionally, so the order must match the GoodsSearchState constructor.
     * Swapping two arguments of the same type, such as the many Booleans or nulls, would still
     * compile but fill the wrong fields. Each model instance gets a fresh random UUID, and a null
     * search string from the arguments becomes empty. The banners list fills the first two slots
     * of ListingBannersState.
     */
    private val store: Store<GoodsSearchEffect, GoodsSearchState> =
        Store(
            this,
            StoreData(
                middlewares,
                // Initial screen state, passed positionally
                GoodsSearchState(
                    UUID.randomUUID().toString(),
                    false,
                    null,
                    GoodsSearchState.ScreenFlow.SEARCH,
                    arguments.searchString.orEmpty(),
                    "",
                    arguments.isAiSearch,
                    emptyList<Any>(),
                    false,
                    0,
                    null,
                    null,
                    null,
                    false,
                    null,
                    false,
                    emptyList(),
                    null,
                    GoodsSearchState.SuggestionsType.HISTORY,
                    GoodsSearchState.ChipsState(null, null, null, true, true, false),
                    GoodsSearchState.GoodsItemsState(
                        null, true, true, false, null, null, null, emptyMap(), 0, 0, null, false, null
                    ),
                    ListingRecommendationsState(),
                    GoodsSearchState.StampsState(0, StampsBottomSheetState()),
                    GoodsSearchState.FiltersState(emptyList()),
                    GoodsSearchState.SortingState(SortType.ALPHABETIC, true),
                    null,
                    BottomSheetVisibilityState(0),
                    LifecycleState.NOT_CREATED,
                    false,
                    ExpNewPromoState(newPromos, isExpNewPromoFeatureEnabled, newPromoOverrideData),
                    null,
                    emptyList(),
                    null,
                    GoodsSearchState.VisibleItemsState(emptyMap()),
                    GoodsSearchState.VisibleItemsState(emptyMap()),
                    GoodsSearchState.VisibleItemsState(emptyMap()),
                    GoodsSearchState.VisibleItemsState(emptyMap()),
                    GoodsSearchState.VisibleSuggestionsItemsState(emptyMap()),
                    0,
                    searchStateFlag,
                    false,
                    false,
                    false,
                    deliveryType,
                    GoodsSearchState.MissionParamsState(null, false),
                    carouselSelections,
                    null,
                    brandConfigProvider.listing().hasCardOneLoyalty,
                    ListingBannersState(
                        banners,
                        banners,
                        ListingBannersState.BannerScrollState(true, 3000L),
                        0L
                    ),
                    isAdsCarouselEnabled,
                    LinkedHashMap<String, ViewedMediaData>(),
                    LinkedHashMap<String, ViewedMediaData>(),
                    false,
                    null,
                    false,
                    false,
                    GoodsSearchState.SeenBeforeState(emptyList(), emptyList(), false),
                ),
                listOf(GoodsSearchEffect.Init),
                logger,
                GoodsSearchReducer,
                dispatchers
            )
        )

    /**
     * Exposes the store's flow instance directly, so callers observe each state the reducer
     * produces.
     */
    override val stateFlow: StateFlow<GoodsSearchState> = store.stateFlow

    override fun effect(effect: GoodsSearchEffect) {
        // Forwards every effect unchanged to the store, where the middlewares and reducer handle
        // it.
        store.effect(effect)
    }
}
