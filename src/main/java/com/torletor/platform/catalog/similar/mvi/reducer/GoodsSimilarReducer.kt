/*
 * Routes every screen effect to the matching state change. The Items, Favorites,
 * GoodsOperationResult, Stamps and QuantityDiscount families go to their own reducers, and the
 * nullable result from those is passed straight through. Simple value effects copy a single field.
 * Navigation, operation-start and analytics triggers return the state unchanged, and
 * FakeDoorPressed zeroes the stock of one goods entry in both tab lists.
 */
package com.torletor.platform.catalog.similar.mvi.reducer

import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.catalog.similar.mvi.MissionParamsState
import com.torletor.platform.catalog.similar.mvi.VisibleItemsState
import com.torletor.platform.favorites.GoodsWithAnimation

internal object GoodsSimilarReducer : (GoodsSimilarEffect, GoodsSimilarState) -> GoodsSimilarState? {

    override operator fun invoke(effect: GoodsSimilarEffect, state: GoodsSimilarState): GoodsSimilarState? {
        return when (effect) {
            is GoodsSimilarEffect.Items -> GoodsSimilarItemsReducer.invoke(effect, state)

            is GoodsSimilarEffect.Favorites -> FavoritesReducer.invoke(effect, state)

            is GoodsSimilarEffect.OnLifecycleChanged -> {
                state.copy(lifecycleState = effect.lifecycleState)
            }

            is GoodsSimilarEffect.AdultChanged -> {
                state.copy(isAdult = effect.isAdult)
            }

            // Switching tabs also changes which visibility map later GoodsVisible effects add to.
            GoodsSimilarEffect.SelectAlsoBuy -> {
                state.copy(currentTab = CurrentTab.ALSO_BUY)
            }

            GoodsSimilarEffect.SelectRelated -> {
                state.copy(currentTab = CurrentTab.RELATED)
            }

            is GoodsSimilarEffect.GoodsOperationResult -> CartItemReducer.invoke(effect, state)

            is GoodsSimilarEffect.Navigation.ToCustomQtyBottomSheet -> {
                // Only the goods id is kept from the navigation params.
                state.copy(customQtyGoodsId = effect.params.goodsId)
            }

            // These effects change no state and return the same instance.
            // Navigation.ToCustomQtyBottomSheet still updates state because its branch comes
            // earlier and the when takes the first match.
            GoodsSimilarEffect.Init,
            is GoodsSimilarEffect.Navigation,
            is GoodsSimilarEffect.StartGoodsOperation,
            GoodsSimilarEffect.SendVisibleItemsAnalytics,
            is GoodsSimilarEffect.InfoClicked,
            -> state

            is GoodsSimilarEffect.AuthStatusChanged -> {
                state.copy(isAuthorized = effect.isAuthorized)
            }

            is GoodsSimilarEffect.Stamps -> StampsReducer.invoke(effect, state)

            // Empties only the also-buy visibility map; the related map is kept.
            GoodsSimilarEffect.ClearVisibleAlsoBuyItems -> {
                state.copy(visibleAlsoBuy = VisibleItemsState(emptyMap()))
            }

            GoodsSimilarEffect.ClearVisibleRelatedItems -> {
                state.copy(visibleRelated = VisibleItemsState(emptyMap()))
            }

            is GoodsSimilarEffect.SelectedPickupStore -> state.copy(
                missionParamsState = MissionParamsState(userStore = effect.userStore)
            )

            is GoodsSimilarEffect.AvailableStampsLoaded ->
                state.copy(stampsState = state.stampsState.copy(availableStamps = effect.availableStamps))

            is GoodsSimilarEffect.FakeDoorPressed -> {
                // Lists that are still null stay null. Only item lists change here; localGoods is
                // not touched.
                val goodsRelatedItemsState = state.goodsRelatedItemsState.copy(
                    items = state.goodsRelatedItemsState.items?.map { it.zeroingStocks(effect) }
                )
                val goodsAlsoBuyItemsState = state.goodsAlsoBuyItemsState.copy(
                    items = state.goodsAlsoBuyItemsState.items?.map { it.zeroingStocks(effect) }
                )
                state.copy(goodsRelatedItemsState = goodsRelatedItemsState, goodsAlsoBuyItemsState = goodsAlsoBuyItemsState)
            }

            is GoodsSimilarEffect.DeliveryTypeFetched -> {
                state.copy(deliveryType = effect.deliveryType)
            }

            is GoodsSimilarEffect.StampsBottomSheet.UpdateState ->
                state.copy(stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.update(effect.isShow))

            is GoodsSimilarEffect.QuantityDiscount -> QuantityDiscountReducer.invoke(effect, state)
        }
    }

    /**
     * Every entry whose goods id matches has inDepoCount set to 0, including any duplicates.
     * Entries that do not match are returned as the same instance, and no other goods field
     * changes.
     */
    private fun GoodsWithAnimation.zeroingStocks(effect: GoodsSimilarEffect.FakeDoorPressed): GoodsWithAnimation {
        return if (this.goods.id == effect.goodsId) {
            this.copy(
                goods = this.goods.copy(
                    inDepoCount = 0,
                )
            )
        } else {
            this
        }
    }
}
