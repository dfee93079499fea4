/*
 * Builds the product-page model around a Store that applies the reducer and flow processors to
 * GoodsDetailsState and GoodsDetailsEffect. The model's coroutine scope is delegated to
 * ModelCoroutineScopeMain. The constructor assembles the initial state from the navigation
 * arguments, delivery type, loading flag, feature toggles, brand config and cart cache. It also
 * queues three startup effects that load the details, the also-buy goods and the related goods.
 * Callers send events through effect and observe results through stateFlow, both of which delegate
 * to the store.
 */
package com.torletor.platform.goods.details.mvi

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.details.mvi.reducer.GoodsDetailsReducer
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Toggles, brand config and the cart's free-delivery flag are read once here, when the store is
 * created. Later changes to them do not alter this model's initial state.
 */
class GoodsDetailsModel(
    flowProcessors: Set<(Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: GoodsDetailsArguments,
    type: DeliveryType,
    isLoading: Boolean,
    provider: BrandConfigProvider,
    repository: TogglesRepository,
    cache: CartCache
) : GoodsDetailsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The model passes itself, a CoroutineScope, as the store's first argument.
     */
    val store: Store<GoodsDetailsEffect, GoodsDetailsState> = Store(
        this,
        StoreData(
            flowProcessors,
            arguments.run {
                // These three promo flags are bundled into a single ExpNewPromoState in the
                // initial state.
                val newPromoV3Override = repository.newPromoV3Override()
                val expNewPromoNetwork = repository.expNewPromoNetwork()
                val newPromoNetwork = repository.newPromoNetwork()
                // Loyalty-card flags come from two brand config sections, one for the product page
                // and one for listings, and are stored separately.
                val openedHasCardOneLoyalty = provider.goods().hasCardOneLoyalty
                val openedHasCardOneLoyaltyFromListing = provider.listing().hasCardOneLoyalty
                val expSearchVideo = repository.expSearchVideo()
                val useDiscountForCustomQtyProduct = repository.expSearchNewPdpQtyDiscount()
                val expSearchImageMulticard = repository.expSearchImageMulticard()
                // Enabled only when both the toggle and the brand's also-buy listing config allow
                // it.
                val expSearchMoveComplementDown =
                    repository.expSearchMoveComplementDown() && provider.alsoBuyListing().enabled
                val expSearchSeenBefore = repository.seenBeforeEnabled()
                // Free delivery is shown only when the cart cache allows it and the chosen
                // delivery type is delivery.
                val showFreeDelivery = cache.showFreeDelivery() && type.isDelivery()
                // Seed the state with the previously known local entry for this product, if any
                val previousLocalGoods = allPreviousLocalGoods[goodsId]
                // This map holds at most one entry, keyed by this product's id. The full
                // allPreviousLocalGoods map is also handed to the reducer.
                val localGoods = if (previousLocalGoods != null) {
                    mapOf(goodsId to previousLocalGoods)
                } else {
                    emptyMap()
                }
                // Arguments are positional and must follow the GoodsDetailsState constructor
                // order. Both goods entries start as Goods.EMPTY, which the view-state mapper uses
                // to hide app bar actions until details arrive. Carousels and listings start
                // empty, every expandable block starts neither expanded nor overflowing, stamps
                // start empty, and the lifecycle starts as NOT_CREATED. The certificates body is
                // the initially selected bottom-sheet type.
                GoodsDetailsState(
                    goodsId,
                    true,
                    null,
                    Goods.EMPTY,
                    Goods.EMPTY,
                    null,
                    false,
                    null,
                    null,
                    false,
                    null,
                    null,
                    GoodsDetailsState.Expandable(false, false),
                    GoodsDetailsState.Expandable(false, false),
                    GoodsDetailsState.Expandable(false, false),
                    GoodsDetailsState.CarouselGoodsState(isLoading = false, goodsWithAnimation = emptyList(), recommendationListId = null, totalCount = 0),
                    GoodsDetailsState.CarouselGoodsState(isLoading = false, goodsWithAnimation = emptyList(), recommendationListId = null, totalCount = 0),
                    GoodsDetailsState.ListingGoodsState(isLoading = false, isNextPageHasAlreadyBeenRequested = false, goodsWithAnimation = emptyList(), recommendationListId = null, totalCount = 0),
                    GoodsDetailsState.CarouselGoodsState(isLoading = false, goodsWithAnimation = emptyList(), recommendationListId = null, totalCount = 0),
                    GoodsDetailsState.CarouselGoodsState(isLoading = false, goodsWithAnimation = emptyList(), recommendationListId = null, totalCount = 0),
                    GoodsDetailsState.ListingGoodsState(isLoading = false, isNextPageHasAlreadyBeenRequested = false, goodsWithAnimation = emptyList(), recommendationListId = null, totalCount = 0),
                    localGoods,
                    null,
                    emptyMap(),
                    null,
                    false,
                    false,
                    GoodsDetailsState.Expandable(false, false),
                    GoodsDetailsState.StampsState(emptyList(), 0, null),
                    LifecycleState.NOT_CREATED,
                    null,
                    emptyList(),
                    ExpNewPromoState(newPromoV3Override, expNewPromoNetwork, newPromoNetwork),
                    GoodsDetailsState.VisibleItemsState(emptyMap(), emptyMap()),
                    GoodsDetailsState.VisibleItemsState(emptyMap(), emptyMap()),
                    GoodsDetailsState.VisibleItemsState(emptyMap(), emptyMap()),
                    GoodsDetailsState.VisibleBadgesState(LinkedHashSet(), false),
                    false,
                    false,
                    type,
                    emptyList(),
                    isLoading,
                    true,
                    null,
                    null,
                    openedHasCardOneLoyalty,
                    openedHasCardOneLoyaltyFromListing,
                    Multicard(0L, emptyList()),
                    false,
                    false,
                    expSearchVideo,
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(),
                    null,
                    false,
                    GoodsDetailsState.ProductPageBannersState(
                        emptyList(),
                        GoodsDetailsState.ProductPageBannersState.BannerScrollState(true, 4000L),
                        0L
                    ),
                    false,
                    false,
                    false,
                    GoodsDetailsState.BottomSheetDataState.Certificates,
                    useDiscountForCustomQtyProduct,
                    false,
                    expSearchImageMulticard,
                    false,
                    "",
                    Multicard(0L, emptyList()),
                    expSearchMoveComplementDown,
                    expSearchSeenBefore,
                    showFreeDelivery,
                    null,
                    false,
                )
            },
            listOf(
                GoodsDetailsEffect.LoadDetails,
                GoodsDetailsEffect.AlsoBuyGoods.Load,
                GoodsDetailsEffect.RelatedGoods.Load,
            ),
            logger,
            GoodsDetailsReducer(arguments.allPreviousLocalGoods),
            dispatchers,
        )
    )

    /**
     * Forwards each effect to the store unchanged.
     */
    override fun effect(effect: GoodsDetailsEffect) {
        store.effect(effect)
    }

    /**
     * This is a getter rather than a stored field, so each read returns the store's current
     * StateFlow.
     */
    override val stateFlow: StateFlow<GoodsDetailsState>
        get() = store.stateFlow
}
