/*
 * Turns navigation effects of the similar-goods screen into router calls, analytics events or one
 * follow-up effect. The class is itself a function from an effect flow and a state flow to an
 * effect flow: it keeps only Navigation effects, reads one state value per effect, then branches
 * on the effect's subtype. Because of transformLatest, a new navigation effect cancels the
 * handling of the previous one if that is still suspended, for example while waiting on the state
 * flow. Most branches only call the router and emit nothing; only Back with a visible stamps sheet
 * emits an effect.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Keeps no mutable state of its own; the router, analytics and logger are its only collaborators,
 * so each effect is handled from the state snapshot alone.
 */
class NavigationMiddleware(
    private val router: Router,
    private val analytics: CatalogAnalytics,
    private val logger: LentaLogger
) : (Flow<GoodsSimilarEffect>, Flow<GoodsSimilarState>) -> Flow<GoodsSimilarEffect> {

    /**
     * The returned flow carries only effects emitted inside the branches below; the incoming
     * Navigation effects themselves are not passed through.
     */
    override fun invoke(actions: Flow<GoodsSimilarEffect>, states: Flow<GoodsSimilarState>): Flow<GoodsSimilarEffect> =
        actions.filterIsInstance<GoodsSimilarEffect.Navigation>()
            .transformLatest { action ->
                emitAll(
                    flow {
                        // Suspends until the state flow yields a value, then uses only that first
                        // value for the whole branch, so later state changes during this effect
                        // are not seen.
                        val state = states.first()
                        // Tab decisions below compare against RELATED: when the state is on the
                        // related tab, the related lists are used; any other tab falls back to the
                        // also-buy lists.
                        val currentTab = CurrentTab.RELATED
                        when (action) {
                            GoodsSimilarEffect.Navigation.Back -> {
                                // Back first closes the stamps bottom sheet if it is showing, by
                                // emitting a hide effect, and leaves the screen only when the
                                // sheet is already hidden.
                                if (!state.stampsBottomSheetVisibilityState.isVisible())
                                    router.navigate(CatalogNavigationCommand.Back)
                                else
                                    emit(GoodsSimilarEffect.StampsBottomSheet.UpdateState(false))
                            }
                            is GoodsSimilarEffect.Navigation.ToGoodsDetails -> {
                                // Items and localGoods are read from the same tab so that the
                                // position found below matches the local goods passed along.
                                val items = if (state.currentTab == currentTab) {
                                    state.goodsRelatedItemsState.items
                                } else {
                                    state.goodsAlsoBuyItemsState.items
                                }
                                val localGoods = if (state.currentTab == currentTab) {
                                    state.goodsRelatedItemsState.localGoods
                                } else {
                                    state.goodsAlsoBuyItemsState.localGoods
                                }
                                // A null list or an unknown id throws from requireNotNull or
                                // require; the catch logs it and no navigation happens.
                                try {
                                    val currentItems = requireNotNull(items) { "Items must be not null" }
                                    // Example: with items [A, B, C] and the id of C, index is 2
                                    // and becomes sourcePosition; an id not in the list gives -1
                                    // and fails the check below.
                                    val index = currentItems.indexOfFirst { it.goods.id == action.goodsId }
                                    require(index >= 0) { "No goods with id=${action.goodsId} was found" }
                                    // Category, subcategory and banner analytics are left null,
                                    // and the page source is always similar products regardless of
                                    // tab.
                                    val args = GoodsDetailsArguments.create(
                                        goods = currentItems[index].goods,
                                        categoryAnalytics = null,
                                        subcategoryAnalytics = null,
                                        productPageSource = ProductPageSource.SIMILAR_PRODUCTS,
                                        sourcePosition = index,
                                        allPreviousLocalGoods = localGoods,
                                        bannerAnalytics = null
                                    )
                                    router.navigate(CatalogNavigationCommand.OpenGoodsDetails(args))
                                } catch (throwable: Throwable) {
                                    // The error is logged and swallowed, so the flow keeps
                                    // handling later effects.
                                    logger.logError(throwable, owningTeam = ErrorOwningTeam.SE)
                                }
                            }
                            is GoodsSimilarEffect.Navigation.ToSimilarGoods -> {
                                // The source only labels the analytics event below; it does not
                                // change the navigation target.
                                val source = if (state.currentTab == currentTab) {
                                    CustomQtySource.SIMILAR_PRODUCTS_CAROUSEL
                                } else {
                                    CustomQtySource.COMPLEMENT_CAROUSEL
                                }
                                val items = if (state.currentTab == currentTab) {
                                    state.goodsRelatedItemsState.items
                                } else {
                                    state.goodsAlsoBuyItemsState.items
                                }
                                // Goods is null when the tab's list is null or lacks the id; then
                                // analytics is skipped but navigation still happens.
                                val goods = items?.find { it.goods.id == action.goodsId }?.goods
                                if (goods?.isFd == true) {
                                    analytics.fdSimilarPressed(action.goodsId, source)
                                }
                                // Opens the related-goods listing for the tapped id with the
                                // action's title; the nulls and empty list are passed positionally
                                // to the command.
                                router.navigate(
                                    GoodsNavigationCommand.ViewAllRelatedGoods(
                                        null,
                                        action.screenTitle,
                                        GoodsListingName.SIMILAR_PRODUCTS_ALL,
                                        null,
                                        null,
                                        emptyList(),
                                        GoodsListingMode.Related(action.goodsId)
                                    )
                                )
                            }
                            is GoodsSimilarEffect.Navigation.ToCustomQtyBottomSheet ->
                                router.navigate(GoodsNavigationCommand.OpenCustomQuantity(action.params))
                            is GoodsSimilarEffect.Navigation.ToAdultRequest ->
                                router.navigate(SharedOverlayCommand.OpenAdult(action.operation))
                            is GoodsSimilarEffect.Navigation.ToBlockingForSaleSheet ->
                                router.navigate(
                                    GoodsNavigationCommand.OpenBlockedForSale(goodsId = action.goodsId)
                                )
                            is GoodsSimilarEffect.Navigation.ToOnlyPickupSheet ->
                                router.navigate(
                                    GoodsNavigationCommand.OpenPickupOnly(
                                        action.goodsId,
                                        state.missionParamsState.userStore,
                                        SelectOnMapShownSource.ONLY_PICKUP_SIMILAR,
                                        action.stock
                                    )
                                )
                            is GoodsSimilarEffect.Navigation.ToOnlyDeliverySheet ->
                                router.navigate(
                                    GoodsNavigationCommand.OpenDeliveryOnly(
                                        action.goodsId,
                                        SelectOnMapShownSource.ONLY_DELIVERY_SIMILAR,
                                        action.stock,
                                        "GoodsSimilarFragment"
                                    )
                                )
                            is GoodsSimilarEffect.Navigation.ToFakeDoorOverlay ->
                                router.navigate(
                                    GoodsNavigationCommand.OpenFakeDoorOverlay(
                                        goodsId = action.goodsId,
                                        source = action.source
                                    )
                                )
                        }
                    }
                )
            }
}
