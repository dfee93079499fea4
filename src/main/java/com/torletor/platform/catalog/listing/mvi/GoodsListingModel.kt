/*
 * Builds the goods listing screen's state store and exposes it to the UI. The init block assembles
 * the complete initial GoodsListingState from the navigation arguments, promo and loyalty toggles,
 * banners, carousel selections and brand config. It then creates a Store that runs in this model's
 * own coroutine scope, using the given middlewares and a GoodsListingReducer. The UI reads
 * stateFlow and sends actions through effect(), and both go straight to that single store.
 */
package com.torletor.platform.catalog.listing.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.onlyViewMode
import com.torletor.platform.catalog.listing.mvi.reducer.GoodsListingReducer
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.mvi.CarouselSelectionState
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.values.CarouselSelections
import com.torletor.platform.toggle.values.CatalogBanner
import com.torletor.platform.view.state.LifecycleState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The middlewares arrive as a LinkedHashSet, so they keep insertion order and each instance is
 * held once. The remaining parameters are only read while the initial state is built.
 */
class GoodsListingModel(
    middlewares: LinkedHashSet<(Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: GoodsListingArguments,
    promoList: List<NewPromoOverrideData>,
    expPromoEnabled: Boolean,
    promoData: NewPromoOverrideData?,
    isLoyaltyEnabled: Boolean,
    banners: List<CatalogBanner>,
    selections: CarouselSelections,
    provider: BrandConfigProvider,
    deliveryType: DeliveryType
) : CoroutineScope by ModelCoroutineScopeMain(dispatchers),
    GoodsListingInteractor {

    /**
     * Assigned once at the end of init. Every read of state and every dispatched effect goes
     * through it.
     */
    private val store: Store<GoodsListingEffect, GoodsListingState>

    init {
        val listingName = arguments.listingName
        val parentId = arguments.parentId

        // Of the brand listing config, only hasCardOneLoyalty is used below.
        val config = provider.listing()
        // Category ids of a selection are numeric, the listing's parent id is their string form
        val selection = selections.selections.firstOrNull { carouselSelection ->
            parentId?.toInt() in carouselSelection.categories
        }

        // Built field by field from the arguments. Both chip flags are the negation of
        // onlyViewMode(), so a view-only listing starts with them off. The banner list is passed
        // twice and auto-scrolls every 3000 ms. The CMS key joins the catalog level 3 screen key
        // with the parent id. For example, parent id "42" ends the key with ":42", and a null
        // parent id leaves the last segment empty. The second-to-last value is true only for the
        // RECENTLY_SEEN listing.
        val initialState = GoodsListingState(
            UUID.randomUUID().toString(),
            GoodsListingState.ChipsState(
                null,
                null,
                null,
                !arguments.onlyViewMode(),
                !arguments.onlyViewMode(),
                false,
                false
            ),
            GoodsListingState.StampsState(0, StampsBottomSheetState()),
            GoodsListingState.GoodsItemsState(
                arguments.pageId,
                arguments.parentId,
                arguments.goodsIds,
                true,
                true,
                false,
                null,
                null,
                null,
                emptyMap(),
                0,
                0,
                null,
                false,
                false,
                null
            ),
            GoodsListingState.FiltersState(null),
            if (listingName == GoodsListingName.RECENTLY_SEEN) {
                // Recently seen goods start in ORIGINAL order rather than the default sort.
                GoodsListingState.SortingState(SortType.ORIGINAL, true)
            } else {
                // Every other listing name starts with SortType.INITIAL.
                GoodsListingState.SortingState(SortType.INITIAL, true)
            },
            null,
            null,
            false,
            GoodsListingState.BottomSheetDataState.Stamps,
            LifecycleState.NOT_CREATED,
            "",
            ExpNewPromoState(promoList, expPromoEnabled, promoData),
            null,
            emptyList(),
            arguments.fromCarouselType,
            GoodsListingState.VisibleItemsState(emptyMap()),
            GoodsListingState.VisibleItemsState(emptyMap()),
            GoodsListingState.VisibleItemsState(emptyMap()),
            isLoyaltyEnabled,
            false,
            false,
            ListingBannersState(
                banners,
                banners,
                ListingBannersState.BannerScrollState(true, 3000L),
                0L
            ),
            ListingRecommendationsState(),
            deliveryType,
            GoodsListingState.MissionParamsState(null, false),
            selections,
            selection?.let { sel ->
                CarouselSelectionState(sel.selectionName, sel.color)
            },
            config.hasCardOneLoyalty,
            false,
            emptyList(),
            GoodsListingState.CategoryInfoState(null, null, null, null),
            GoodsListingState.CategoryOpenMode.CHIPS,
            LinkedHashMap(),
            null,
            false,
            CmsPageKey(
                "cms_places:${CmsKnownPlacesScreen.CATALOG_LEVEL_3.screenKey.value}:${parentId.orEmpty()}"
            ),
            listingName == GoodsListingName.RECENTLY_SEEN,
            null
        )
        // The model itself is passed as the scope, so the store's work runs in
        // ModelCoroutineScopeMain. LoadCategory is listed as a start effect, so category info is
        // requested without any UI action.
        store = Store(
            this,
            StoreData(
                middlewares,
                initialState,
                listOf(
                    GoodsListingEffect.CategoryInfo.LoadCategory
                ),
                logger,
                GoodsListingReducer(arguments),
                dispatchers
            )
        )
    }

    /**
     * A getter rather than a stored property, so it always returns the store's own flow.
     */
    override val stateFlow: StateFlow<GoodsListingState>
        get() = store.stateFlow

    /**
     * Forwards every UI effect to the store unchanged, where middlewares and the reducer handle
     * it.
     */
    override fun effect(effect: GoodsListingEffect) = store.effect(effect)
}
