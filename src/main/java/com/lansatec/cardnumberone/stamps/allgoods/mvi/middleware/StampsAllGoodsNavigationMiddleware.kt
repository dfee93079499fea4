/*
 * Turns navigation effects from the stamps all-goods screen into router commands, reading a state
 * snapshot for each effect. Effects that are not Navigation are filtered out, and each remaining
 * one takes the current state and picks a command by its subtype. Because of transformLatest, a
 * new effect cancels work still pending for the previous one, such as waiting for the first state.
 * Most branches only call the router and emit nothing. The one exception is Back while the stamps
 * sheet is shown, which emits an effect into the returned flow.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware

import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.lansatec.personalpromo.PersonalPromoCommand
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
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
 * Implemented as a function of the effect and state flows, so the caller wires it by invoking it
 * with both streams and collecting the result.
 */
class StampsAllGoodsNavigationMiddleware(
    private val router: Router
) : (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<Any> {

    override fun invoke(
        effects: Flow<StampsAllGoodsEffect>,
        states: Flow<StampsAllGoodsState>
    ): Flow<Any> {
        // Non-navigation effects are dropped here and never reach the dispatch below.
        return effects.filterIsInstance<StampsAllGoodsEffect.Navigation>()
            .transformLatest { effect ->
                emitAll(
                    flow {
                        // first() suspends until the state flow yields a value, then stops
                        // collecting. Each effect is therefore handled against one snapshot, which
                        // later state changes do not update.
                        val state = states.first()
                        // The items list may be null. The lookups below use safe calls, so a null
                        // list quietly skips navigation for id-based effects.
                        val goods = state.goodsState.items
                        when (effect) {
                            is StampsAllGoodsEffect.Navigation.AdultRequest -> {
                                router.navigate(
                                    SharedOverlayCommand.OpenAdult(
                                        operation = effect.operation
                                    )
                                )
                            }

                            is StampsAllGoodsEffect.Navigation.BlockingForSaleSheet -> {
                                // The blocked-for-sale command needs the goods' category, which
                                // only the loaded list holds. If no item has the effect's id,
                                // nothing is navigated.
                                goods?.firstOrNull { it.goods.id == effect.goodsId }?.let {
                                    router.navigate(
                                        GoodsNavigationCommand.OpenBlockedForSale(
                                            categoryId = it.goods.goodsCategoryId,
                                            goodsId = effect.goodsId
                                        )
                                    )
                                }
                            }

                            StampsAllGoodsEffect.Navigation.Back -> {
                                // Any visibility other than SHOW counts as closed, so back leaves
                                // the screen. When the sheet is shown, back is consumed to hide
                                // the dialog instead.
                                if (state.stampsBottomSheetVisibilityState.value != StampsBottomSheetVisibilityState.Value.SHOW) {
                                    router.navigate(
                                        CardOneCommand.NavigateBack
                                    )
                                } else {
                                    // This is the only value this middleware emits. Passing false
                                    // asks for the add-with-stamps dialog to be hidden, and the
                                    // effect travels out through the returned Flow<Any>.
                                    emit(
                                        StampsAllGoodsEffect.Stamps.AddWithStampsDialogShowState(
                                            false
                                        )
                                    )
                                }
                            }

                            is StampsAllGoodsEffect.Navigation.OpenRelatedGoods -> {
                                // The related-listing mode carries the source goods id, which
                                // tells the listing whose related items to show.
                                val viewAllRelatedGoods = GoodsListingMode.Related(
                                    goodsIdForRelated = effect.goodsIdForRelated
                                )

                                // Arguments are positional. Only the title, listing name, related
                                // mode and the final true are set; the rest are null or an empty
                                // list.
                                router.navigate(
                                    GoodsNavigationCommand.ViewAllRelatedGoods(
                                        null,
                                        effect.title,
                                        GoodsListingName.SIMILAR_PRODUCTS_ALL,
                                        null,
                                        null,
                                        emptyList(),
                                        viewAllRelatedGoods,
                                        null,
                                        true
                                    )
                                )
                            }

                            is StampsAllGoodsEffect.Navigation.ToGoodsDetails -> {
                                // This uses the same id lookup as the blocked-for-sale branch. The
                                // full goods object and the snapshot's local goods are passed
                                // along, and a missing id means no navigation.
                                goods?.firstOrNull { it.goods.id == effect.goodsId }?.let {
                                    router.navigate(
                                        PersonalPromoCommand.OpenSkuDetails(
                                            goods = it.goods,
                                            localGoods = state.goodsState.localGoods,
                                            productPageSource = ProductPageSource.STAMPS_ITEMS
                                        )
                                    )
                                }
                            }

                            is StampsAllGoodsEffect.Navigation.OpenPickupOnlyBottomSheet -> {
                                // The user store comes from the mission parameters in the same
                                // state snapshot taken for this effect.
                                router.navigate(
                                    GoodsNavigationCommand.OpenPickupOnly(
                                        goodsId = effect.goodsId,
                                        userStore = state.missionParamsState.userStore,
                                        source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                                        stock = effect.stock
                                    )
                                )
                            }

                            is StampsAllGoodsEffect.Navigation.OpenDeliveryOnlyBottomSheet -> {
                                // The delivery sheet is given this screen's back target as a fixed
                                // string key rather than a value taken from state.
                                router.navigate(
                                    GoodsNavigationCommand.OpenDeliveryOnly(
                                        goodsId = effect.goodsId,
                                        source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                                        stock = effect.stock,
                                        backNavigationScreenKey = "StampsAllGoodsFragment"
                                    )
                                )
                            }
                        }
                    }
                )
            }
    }
}
